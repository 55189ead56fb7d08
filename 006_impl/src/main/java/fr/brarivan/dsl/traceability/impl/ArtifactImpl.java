package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactProperty;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.IArtifactContainer;
import fr.brarivan.dsl.traceability.IIdentified;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Artifact</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getOwnedLinks <em>Owned Links</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getOwnedArtifacts <em>Owned Artifacts</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getTypes <em>Types</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getIconURL <em>Icon URL</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getOwnedProperties <em>Owned Properties</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getIdentifier <em>Identifier</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getSourceURL <em>Source URL</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactImpl#getId <em>Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ArtifactImpl extends CDOObjectImpl implements Artifact
{
	/**
	 * The default value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTitle()
	 * @generated
	 * @ordered
	 */
	protected static final String TITLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIconURL() <em>Icon URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIconURL()
	 * @generated
	 * @ordered
	 */
	protected static final String ICON_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIdentifier() <em>Identifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final String IDENTIFIER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSourceURL() <em>Source URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceURL()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ArtifactImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return TraceabilityPackage.Literals.ARTIFACT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected int eStaticFeatureCount()
	{
		return 0;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<ILink> getOwnedLinks()
	{
		return (EList<ILink>)eDynamicGet(0, TraceabilityPackage.Literals.ILINK_CONTAINER__OWNED_LINKS, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<IArtifact> getOwnedArtifacts()
	{
		return (EList<IArtifact>)eDynamicGet(1, TraceabilityPackage.Literals.IARTIFACT_CONTAINER__OWNED_ARTIFACTS, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<ArtifactType> getTypes()
	{
		return (EList<ArtifactType>)eDynamicGet(2, TraceabilityPackage.Literals.IARTIFACT__TYPES, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTitle()
	{
		return (String)eDynamicGet(3, TraceabilityPackage.Literals.IARTIFACT__TITLE, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTitle(String newTitle)
	{
		eDynamicSet(3, TraceabilityPackage.Literals.IARTIFACT__TITLE, newTitle);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUrl()
	{
		return (String)eDynamicGet(4, TraceabilityPackage.Literals.IARTIFACT__URL, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUrl(String newUrl)
	{
		eDynamicSet(4, TraceabilityPackage.Literals.IARTIFACT__URL, newUrl);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIconURL()
	{
		return (String)eDynamicGet(5, TraceabilityPackage.Literals.IARTIFACT__ICON_URL, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIconURL(String newIconURL)
	{
		eDynamicSet(5, TraceabilityPackage.Literals.IARTIFACT__ICON_URL, newIconURL);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<ArtifactProperty> getOwnedProperties()
	{
		return (EList<ArtifactProperty>)eDynamicGet(6, TraceabilityPackage.Literals.IARTIFACT__OWNED_PROPERTIES, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIdentifier()
	{
		return (String)eDynamicGet(7, TraceabilityPackage.Literals.IARTIFACT__IDENTIFIER, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIdentifier(String newIdentifier)
	{
		eDynamicSet(7, TraceabilityPackage.Literals.IARTIFACT__IDENTIFIER, newIdentifier);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSourceURL()
	{
		return (String)eDynamicGet(8, TraceabilityPackage.Literals.IARTIFACT__SOURCE_URL, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSourceURL(String newSourceURL)
	{
		eDynamicSet(8, TraceabilityPackage.Literals.IARTIFACT__SOURCE_URL, newSourceURL);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId()
	{
		return (String)eDynamicGet(9, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId)
	{
		eDynamicSet(9, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 0:
				return ((InternalEList<?>)getOwnedLinks()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getOwnedArtifacts()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getOwnedProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getOwnedLinks();
			case 1:
				return getOwnedArtifacts();
			case 2:
				return getTypes();
			case 3:
				return getTitle();
			case 4:
				return getUrl();
			case 5:
				return getIconURL();
			case 6:
				return getOwnedProperties();
			case 7:
				return getIdentifier();
			case 8:
				return getSourceURL();
			case 9:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				getOwnedLinks().clear();
				getOwnedLinks().addAll((Collection<? extends ILink>)newValue);
				return;
			case 1:
				getOwnedArtifacts().clear();
				getOwnedArtifacts().addAll((Collection<? extends IArtifact>)newValue);
				return;
			case 2:
				getTypes().clear();
				getTypes().addAll((Collection<? extends ArtifactType>)newValue);
				return;
			case 3:
				setTitle((String)newValue);
				return;
			case 4:
				setUrl((String)newValue);
				return;
			case 5:
				setIconURL((String)newValue);
				return;
			case 6:
				getOwnedProperties().clear();
				getOwnedProperties().addAll((Collection<? extends ArtifactProperty>)newValue);
				return;
			case 7:
				setIdentifier((String)newValue);
				return;
			case 8:
				setSourceURL((String)newValue);
				return;
			case 9:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0:
				getOwnedLinks().clear();
				return;
			case 1:
				getOwnedArtifacts().clear();
				return;
			case 2:
				getTypes().clear();
				return;
			case 3:
				setTitle(TITLE_EDEFAULT);
				return;
			case 4:
				setUrl(URL_EDEFAULT);
				return;
			case 5:
				setIconURL(ICON_URL_EDEFAULT);
				return;
			case 6:
				getOwnedProperties().clear();
				return;
			case 7:
				setIdentifier(IDENTIFIER_EDEFAULT);
				return;
			case 8:
				setSourceURL(SOURCE_URL_EDEFAULT);
				return;
			case 9:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				return !getOwnedLinks().isEmpty();
			case 1:
				return !getOwnedArtifacts().isEmpty();
			case 2:
				return !getTypes().isEmpty();
			case 3:
				return TITLE_EDEFAULT == null ? getTitle() != null : !TITLE_EDEFAULT.equals(getTitle());
			case 4:
				return URL_EDEFAULT == null ? getUrl() != null : !URL_EDEFAULT.equals(getUrl());
			case 5:
				return ICON_URL_EDEFAULT == null ? getIconURL() != null : !ICON_URL_EDEFAULT.equals(getIconURL());
			case 6:
				return !getOwnedProperties().isEmpty();
			case 7:
				return IDENTIFIER_EDEFAULT == null ? getIdentifier() != null : !IDENTIFIER_EDEFAULT.equals(getIdentifier());
			case 8:
				return SOURCE_URL_EDEFAULT == null ? getSourceURL() != null : !SOURCE_URL_EDEFAULT.equals(getSourceURL());
			case 9:
				return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
	{
		if (baseClass == IArtifactContainer.class)
		{
			switch (derivedFeatureID)
			{
				case 1: return 0;
				default: return -1;
			}
		}
		if (baseClass == IIdentified.class)
		{
			switch (derivedFeatureID)
			{
				case 9: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
	{
		if (baseClass == IArtifactContainer.class)
		{
			switch (baseFeatureID)
			{
				case 0: return 1;
				default: return -1;
			}
		}
		if (baseClass == IIdentified.class)
		{
			switch (baseFeatureID)
			{
				case 0: return 9;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} // ArtifactImpl
