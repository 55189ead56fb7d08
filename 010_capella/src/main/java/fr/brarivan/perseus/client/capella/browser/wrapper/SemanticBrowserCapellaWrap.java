package fr.brarivan.perseus.client.capella.browser.wrapper;

import fr.brarivan.perseus.client.api.EObjectWrapperMetamodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.polarsys.capella.common.ui.providers.MDEAdapterFactoryLabelProvider;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;

/**
 * This class holds the utilities necessary to wrap/unwrap Capella {@link AbstractPropertyValue}s in the Capella Semantic Browser.
 * <p>
 * An {@link AbstractPropertyValue} is wrapped in a wrapper {@link EObject} that references the target {@link AbstractPropertyValue},
 * and specific behaviour is provided for these wrappers.
 * <p>
 * In this setting, the wrappers are {@link EObject}s instances of the Ecore model {@link EObjectWrapperMetamodel}.
 * <p>
 * The concrete {@link WrapperItemProviderAdapterFactory} provides the item provider adapters for the wrappers.
 * <p>
 * The concrete {@link AbstractPropertyValueWrapperItemProvider} provides the item behaviour, such as text and image,
 * of the wrapped {@link AbstractPropertyValue}s.
 * 
 */
public final class SemanticBrowserCapellaWrap {
	
	/**
	 * Not instantiable by clients.
	 */
	private SemanticBrowserCapellaWrap() {
		/* Not instantiable by clients */
	}
	
	
	/**
	 * Builds a wrapper {@link EObject} instance of {@link EObjectWrapperMetamodel} that wraps the specified
	 * {@link AbstractPropertyValue} argument.
	 * @param propertyValue the {@link AbstractPropertyValue}. Cannot be {@code null}.
	 * @return a wrapper {@link EObject} instance of {@link EObjectWrapperMetamodel} that wraps the argument.
	 */
	public static EObject wrap(final AbstractPropertyValue propertyValue) {
		// Rejects null here so every wrapper refers to a property value; a wrapper with an empty
		// reference would only unwrap to empty later.
		Objects.requireNonNull(propertyValue);
		final EPackage ePackage = EObjectWrapperMetamodel.INSTANCE.getEPackage();
		// Created through the package factory so the wrapper's eClass is exactly the metamodel
		// class, which the adapter factory below compares by identity.
		final EObject wrapper = ePackage.getEFactoryInstance().create(EObjectWrapperMetamodel.INSTANCE.getEClass());
		wrapper.eSet(EObjectWrapperMetamodel.INSTANCE.getEReference(), propertyValue);
		return wrapper;
	}

	/**
	 * Unwraps the specified {@link AbstractPropertyValue}, wrapped in a {@link EObjectWrapperMetamodel} instance.
	 * 
	 * @param candidate the candidate to unwrap. Can be {@code null}.
	 * @return the underlying {@link AbstractPropertyValue} if it is a wrapped {@link AbstractPropertyValue}, or {@link Optional#empty()}
	 *         otherwise.
	 */
	public static Optional<AbstractPropertyValue> unwrap(final Object candidate) {
		if (candidate instanceof EObject) {
			final EObject eObject = (EObject) candidate;
			// isInstance also accepts subclasses of the wrapper class, while the adapter factory
			// only matches the exact class.
			if (EObjectWrapperMetamodel.INSTANCE.getEClass().isInstance(eObject)) {
				final EObject wrapped = (EObject) eObject.eGet(EObjectWrapperMetamodel.INSTANCE.getEReference());
				// A wrapper whose reference holds nothing, or an EObject of another kind, unwraps
				// to empty.
				if (wrapped instanceof AbstractPropertyValue) {
					return Optional.of((AbstractPropertyValue) wrapped);
				}
			}
		}
		return Optional.empty();
	}
	
	
	/**
	 * This edit sub-namespace holds the utilities necessary to allow the Capella Semantic Browser
	 * to properly display Capella {@link AbstractPropertyValue}s.
	 *
	 */
	public static class ModelEdit {
		
		/**
		 * The {@link WrapperItemProviderAdapterFactory} provides an
		 * {@link WrapperItemProviderAdapterFactory#createAdapter(Notifier) adapter} for the
		 * {@link SemanticBrowserCapellaWrap#wrap(AbstractPropertyValue) wrapper} {@link EObject}s instances of
		 * {@link EObjectWrapperMetamodel}; other targets are handled by the reflective factory.
		 * 
		 */
		public static class WrapperItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

			@Override
			public Adapter createAdapter(Notifier target) {
				if (target instanceof EObject) {
					// Identity test: only instances of exactly the wrapper class get the custom
					// provider, and subclass instances fall through to the reflective provider.
					if (((EObject) target).eClass() == EObjectWrapperMetamodel.INSTANCE.getEClass()) {
						// A new provider is created on each call, so each one has its own label
						// provider.
						return new AbstractPropertyValueWrapperItemProvider(this);
					}
				}
				return super.createAdapter(target);
			}
		}

		
		/**
		 * The custom {@link AbstractPropertyValueWrapperItemProvider} provides the "item" implementation,
		 * specifically the text and icon, for a {@link SemanticBrowserCapellaWrap#wrap(AbstractPropertyValue) wrapped} {@link AbstractPropertyValue}.
		 * Objects that are not wrapped {@link AbstractPropertyValue}s raise an {@link IllegalArgumentException}.
		 * 
		 */
		public static class AbstractPropertyValueWrapperItemProvider extends ReflectiveItemProvider {
			
			/**
			 * The base label provider.
			 */
			private final ILabelProvider defaultLabelProvider = new MDEAdapterFactoryLabelProvider();

			public AbstractPropertyValueWrapperItemProvider(AdapterFactory adapterFactory) {
				super(adapterFactory);
			}

			@Override
			public Object getImage(Object object) {
				// Throws rather than falling back, so this provider must only be adapted to
				// wrappers, as the factory above ensures.
				return SemanticBrowserCapellaWrap.unwrap(object)
						.map(propertyValue -> getImageDefault(propertyValue))
						.orElseThrow(() -> new IllegalArgumentException(String.format("Unsupported: %s", object)));
			}
			
			@Override
			public String getText(Object object) {
				return SemanticBrowserCapellaWrap.unwrap(object)
						.map(propertyValue -> getCustomText(propertyValue, getTextDefault(propertyValue)))
						.orElseThrow(() -> new IllegalArgumentException(String.format("Unsupported: %s", object)));
			}

			/**
			 * Obtain the image thanks to the base label provider.
			 * 
			 * @param propertyValue the unwrapped {@link AbstractPropertyValue}.
			 * @return the image.
			 */
			private Object getImageDefault(final AbstractPropertyValue propertyValue) {
				return this.defaultLabelProvider.getImage(propertyValue);
			}

			/**
			 * Obtain the basic text thanks to the base label provider.
			 * 
			 * @param propertyValue the unwrapped {@link AbstractPropertyValue}.
			 * @return the default text.
			 */
			private String getTextDefault(final AbstractPropertyValue propertyValue) {
				return this.defaultLabelProvider.getText(propertyValue);
			}
			
			/**
			 * Customize the text by appending the unit specifications, joined with '|'.
			 * @param propertyValue - the prop/value
			 * @param originalText - the text of the base label provider
			 * @return the text.
			 */
			private static String getCustomText(final AbstractPropertyValue propertyValue, final String originalText) {
				final List<StringPropertyValue> unitSpecifications = getPvmtUnitSpecifications(propertyValue);
				final String unitText = unitSpecifications.stream()
					.map(StringPropertyValue::getValue)
					.collect(Collectors.joining("|"));
				// The default text and the units are joined by one space, e.g. "mass = 12" with
				// units "kg" and "g" gives "mass = 12 kg|g". With no unit, the result keeps a
				// trailing space, as in "mass = 12 ".
				return String.format("%s %s", originalText, unitText);
			}

			/**
			 * Query the PVMT, in order to obtain unit specifications.
			 * 
			 * @param propertyValue - specific typed prop/value.
			 * @return the list of {@link StringPropertyValue}s specifying the unit.
			 */
			private static List<StringPropertyValue> getPvmtUnitSpecifications(final AbstractPropertyValue propertyValue) {
				// Only property values held directly by a PropertyValueGroup can have units; any
				// other container, or none, gives an empty list.
				final EObject container = propertyValue.eContainer();
				if (container instanceof PropertyValueGroup) {
					final PropertyValueGroup propertyValueGroup = (PropertyValueGroup) container;
					final List<StringPropertyValue> unitSpecifications = new ArrayList<>();
					propertyValueGroup.getAppliedPropertyValueGroups().stream()
						.forEach(metaPropertyValueGroup -> metaPropertyValueGroup.getOwnedPropertyValues().stream()
						.forEach(metaPropertyValue -> {
							// True when the value's runtime class is the meta value's class or a
							// subclass of it.
							final boolean typeMatches = metaPropertyValue.getClass().isAssignableFrom(propertyValue.getClass());
							final boolean nameMatches = metaPropertyValue.getName().equals(propertyValue.getName());
							// A meta value counts only if the value has applied it and both the
							// type and the name match.
							final boolean isApplied = propertyValue.getAppliedPropertyValues().contains(metaPropertyValue);
							if (isApplied && typeMatches && nameMatches) {
								// Only string children named "__UNIT__" with a non-null value
								// contribute. Order follows the applied groups, then their owned
								// values, and a unit found through several groups is added each
								// time.
								metaPropertyValue.getOwnedPropertyValues().stream()
									.filter(StringPropertyValue.class::isInstance)
									.map(StringPropertyValue.class::cast)
									.filter(stringPropertyValue -> 
										stringPropertyValue.getName().equals("__UNIT__") && (stringPropertyValue.getValue() != null))
									.forEach(unitSpecifications::add);
							}
						}));
					// The list is always a new, modifiable list, even when no unit matched.
					return unitSpecifications;
				}
				return new ArrayList<>();
			}
		}
	}
}
