/*
 * Supplies EMF.Edit item providers for the traceability model's classes, so that viewers and
 * property sheets can show and edit its objects. Each create...Adapter method builds its provider
 * lazily and then keeps returning that one instance. Adapter requests go through the two adapt
 * overrides. They only accept supported interface types, key attached adapters by this factory,
 * and check that the result implements the interface that was asked for. Change notifications go
 * to local listeners and then up to an optional parent composed factory. dispose releases
 * whichever providers were actually built.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.util.TraceabilityAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Implementing ComposeableAdapterFactory lets this factory sit inside a ComposedAdapterFactory
 * next to factories for other models, with notifications and root lookup routed through that
 * parent.
 */
public class TraceabilityItemProviderAdapterFactory extends TraceabilityAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {
    /**
     * Null while this factory stands alone. Once it is set through setParentAdapterFactory, it
     * decides the root factory and receives every forwarded notification.
     */
    protected ComposedAdapterFactory parentAdapterFactory;
    /**
     * Holds the listeners added through addListener, and fireNotifyChanged reaches them before it
     * reaches the parent.
     */
    protected IChangeNotifier changeNotifier = new ChangeNotifier();
    /**
     * Interface types that isFactoryForType accepts on top of the superclass's own types. The list
     * is filled once in the constructor and only read afterwards.
     */
    protected Collection<Object> supportedTypes = new ArrayList<Object>();
    /**
     * Each provider field from here on stays null until its create method is first called, and
     * dispose relies on that to skip providers that were never built.
     */
    protected DomainItemProvider domainItemProvider;
    protected ArtifactTypeItemProvider artifactTypeItemProvider;
    protected ArtifactPropertyDefItemProvider artifactPropertyDefItemProvider;
    protected LinkTypeItemProvider linkTypeItemProvider;
    protected ArtifactStoreItemProvider artifactStoreItemProvider;
    protected ArtifactRepositoryItemProvider artifactRepositoryItemProvider;
    protected LinkRangeItemProvider linkRangeItemProvider;
    protected ArtifactPackageItemProvider artifactPackageItemProvider;
    protected ArtifactItemProvider artifactItemProvider;
    protected ArtifactPropertyItemProvider artifactPropertyItemProvider;
    protected LinkItemProvider linkItemProvider;
    protected TraceabilityItemProvider traceabilityItemProvider;
    protected LinksByModelObjectIdItemProvider linksByModelObjectIdItemProvider;
    protected TraceabilitySnapshotItemProvider traceabilitySnapshotItemProvider;
    protected LinkSnapshotItemProvider linkSnapshotItemProvider;
    protected UriPrefixItemProvider uriPrefixItemProvider;
    protected SynchronizationPointItemProvider synchronizationPointItemProvider;
    protected PublicationItemProvider publicationItemProvider;
    protected PublicationSettingsItemProvider publicationSettingsItemProvider;
    protected UrlPatternItemProvider urlPatternItemProvider;

    /**
     * Registers the five EMF.Edit provider interfaces so that requests for any of them, such as
     * adapt(object, IItemLabelProvider.class), pass isFactoryForType.
     */
    public TraceabilityItemProviderAdapterFactory() {
        super();
        supportedTypes.add(IEditingDomainItemProvider.class);
        supportedTypes.add(IStructuredItemContentProvider.class);
        supportedTypes.add(ITreeItemContentProvider.class);
        supportedTypes.add(IItemLabelProvider.class);
        supportedTypes.add(IItemPropertySource.class);

    }

    /**
     * The first call builds the provider with this factory as its owner, and every later call
     * returns that same instance. One provider object is therefore shared by all objects this
     * method is asked to adapt, so it cannot hold per-object state.
     */
    public Adapter createDomainAdapter() {
        if (domainItemProvider == null) {
            domainItemProvider = new DomainItemProvider(this);
        }
        return domainItemProvider;
    }

    public Adapter createArtifactTypeAdapter() {
        if (artifactTypeItemProvider == null) {
            artifactTypeItemProvider = new ArtifactTypeItemProvider(this);
        }
        return artifactTypeItemProvider;
    }

    public Adapter createArtifactPropertyDefAdapter() {
        if (artifactPropertyDefItemProvider == null) {
            artifactPropertyDefItemProvider = new ArtifactPropertyDefItemProvider(this);
        }
        return artifactPropertyDefItemProvider;
    }

    public Adapter createLinkTypeAdapter() {
        if (linkTypeItemProvider == null) {
            linkTypeItemProvider = new LinkTypeItemProvider(this);
        }
        return linkTypeItemProvider;
    }

    public Adapter createArtifactStoreAdapter() {
        if (artifactStoreItemProvider == null) {
            artifactStoreItemProvider = new ArtifactStoreItemProvider(this);
        }
        return artifactStoreItemProvider;
    }

    public Adapter createArtifactRepositoryAdapter() {
        if (artifactRepositoryItemProvider == null) {
            artifactRepositoryItemProvider = new ArtifactRepositoryItemProvider(this);
        }
        return artifactRepositoryItemProvider;
    }

    public Adapter createLinkRangeAdapter() {
        if (linkRangeItemProvider == null) {
            linkRangeItemProvider = new LinkRangeItemProvider(this);
        }
        return linkRangeItemProvider;
    }

    public Adapter createArtifactPackageAdapter() {
        if (artifactPackageItemProvider == null) {
            artifactPackageItemProvider = new ArtifactPackageItemProvider(this);
        }
        return artifactPackageItemProvider;
    }

    public Adapter createArtifactAdapter() {
        if (artifactItemProvider == null) {
            artifactItemProvider = new ArtifactItemProvider(this);
        }
        return artifactItemProvider;
    }

    public Adapter createArtifactPropertyAdapter() {
        if (artifactPropertyItemProvider == null) {
            artifactPropertyItemProvider = new ArtifactPropertyItemProvider(this);
        }
        return artifactPropertyItemProvider;
    }

    public Adapter createLinkAdapter() {
        if (linkItemProvider == null) {
            linkItemProvider = new LinkItemProvider(this);
        }
        return linkItemProvider;
    }

    public Adapter createTraceabilityAdapter() {
        if (traceabilityItemProvider == null) {
            traceabilityItemProvider = new TraceabilityItemProvider(this);
        }
        return traceabilityItemProvider;
    }

    public Adapter createLinksByModelObjectIdAdapter() {
        if (linksByModelObjectIdItemProvider == null) {
            linksByModelObjectIdItemProvider = new LinksByModelObjectIdItemProvider(this);
        }
        return linksByModelObjectIdItemProvider;
    }

    public Adapter createTraceabilitySnapshotAdapter() {
        if (traceabilitySnapshotItemProvider == null) {
            traceabilitySnapshotItemProvider = new TraceabilitySnapshotItemProvider(this);
        }
        return traceabilitySnapshotItemProvider;
    }

    public Adapter createLinkSnapshotAdapter() {
        if (linkSnapshotItemProvider == null) {
            linkSnapshotItemProvider = new LinkSnapshotItemProvider(this);
        }
        return linkSnapshotItemProvider;
    }

    public Adapter createUriPrefixAdapter() {
        if (uriPrefixItemProvider == null) {
            uriPrefixItemProvider = new UriPrefixItemProvider(this);
        }
        return uriPrefixItemProvider;
    }

    public Adapter createSynchronizationPointAdapter() {
        if (synchronizationPointItemProvider == null) {
            synchronizationPointItemProvider = new SynchronizationPointItemProvider(this);
        }
        return synchronizationPointItemProvider;
    }

    public Adapter createPublicationAdapter() {
        if (publicationItemProvider == null) {
            publicationItemProvider = new PublicationItemProvider(this);
        }
        return publicationItemProvider;
    }

    public Adapter createPublicationSettingsAdapter() {
        if (publicationSettingsItemProvider == null) {
            publicationSettingsItemProvider = new PublicationSettingsItemProvider(this);
        }
        return publicationSettingsItemProvider;
    }

    /**
     * Follows the same lazy pattern as the methods above. Supporting another model class needs a
     * field, a method like this one and a matching null-checked call in dispose.
     */
    public Adapter createUrlPatternAdapter() {
        if (urlPatternItemProvider == null) {
            urlPatternItemProvider = new UrlPatternItemProvider(this);
        }
        return urlPatternItemProvider;
    }

    /**
     * Walks up the parent chain. With no parent this factory is its own root. Inside a composed
     * factory A that has no parent of its own, the answer is whatever A reports as its root, which
     * is A.
     */
    @Override
    public ComposeableAdapterFactory getRootAdapterFactory() {
        return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
    }

    /**
     * Stores the parent as given, and null makes the factory standalone again. Both root lookup
     * and notification forwarding read this field on every call, so a change takes effect
     * immediately.
     */
    public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
        this.parentAdapterFactory = parentAdapterFactory;
    }

    /**
     * A type is accepted if it is one of the five registered interfaces or anything the superclass
     * recognizes. For example, IItemPropertySource.class is accepted through supportedTypes, while
     * an unrelated interface depends entirely on the superclass check.
     */
    @Override
    public boolean isFactoryForType(Object type) {
        if (supportedTypes.contains(type) || super.isFactoryForType(type)) {
            return true;
        }
        return false;
    }

    /**
     * Because the key is this factory, requests for IItemLabelProvider and
     * ITreeItemContentProvider on the same notifier find the one adapter already attached. No
     * second adapter is created per interface.
     */
    @Override
    public Adapter adapt(Notifier notifier, Object type) {
        // Adapters are keyed by this factory rather than by the requested type
        return super.adapt(notifier, this);
    }

    @Override
    public Object adapt(Object object, Object type) {

        // An unsupported type returns null before any adapter is looked up or created.
        if (isFactoryForType(type)) {
            Object adapter = super.adapt(object, type);
            // When the type is a Class, the adapter found must implement it. Asking for
            // ITreeItemContentProvider.class returns the provider only if it is an instance of
            // that interface, and null otherwise. A type that is not a Class is returned without
            // this check.
            if (!(type instanceof Class) || (((Class<?>) type).isInstance(adapter))) {
                return adapter;
            }
        }
        return null;
    }

    @Override
    public void addListener(INotifyChangedListener notifyChangedListener) {
        // Only registration is delegated here, and delivery happens in fireNotifyChanged.
        changeNotifier.addListener(notifyChangedListener);
    }

    @Override
    public void removeListener(INotifyChangedListener notifyChangedListener) {
        changeNotifier.removeListener(notifyChangedListener);
    }

    /**
     * Delivers the notification to local listeners first and then passes the same object to the
     * parent. A viewer listening on the composed factory therefore sees changes raised through
     * this factory. With no parent, only local listeners are told.
     */
    @Override
    public void fireNotifyChanged(Notification notification) {
        changeNotifier.fireNotifyChanged(notification);
        if (parentAdapterFactory != null) {
            parentAdapterFactory.fireNotifyChanged(notification);
        }
    }

    /**
     * Only providers that were actually built are disposed, since the fields of unused ones are
     * still null. The fields are not reset afterwards, so the factory should be disposed only once
     * no viewer still uses it.
     */
    public void dispose() {
        if (domainItemProvider != null) {
            domainItemProvider.dispose();
        }
        if (artifactTypeItemProvider != null) {
            artifactTypeItemProvider.dispose();
        }
        if (artifactPropertyDefItemProvider != null) {
            artifactPropertyDefItemProvider.dispose();
        }
        if (linkTypeItemProvider != null) {
            linkTypeItemProvider.dispose();
        }
        if (artifactStoreItemProvider != null) {
            artifactStoreItemProvider.dispose();
        }
        if (artifactRepositoryItemProvider != null) {
            artifactRepositoryItemProvider.dispose();
        }
        if (linkRangeItemProvider != null) {
            linkRangeItemProvider.dispose();
        }
        if (artifactPackageItemProvider != null) {
            artifactPackageItemProvider.dispose();
        }
        if (artifactItemProvider != null) {
            artifactItemProvider.dispose();
        }
        if (artifactPropertyItemProvider != null) {
            artifactPropertyItemProvider.dispose();
        }
        if (linkItemProvider != null) {
            linkItemProvider.dispose();
        }
        if (traceabilityItemProvider != null) {
            traceabilityItemProvider.dispose();
        }
        if (linksByModelObjectIdItemProvider != null) {
            linksByModelObjectIdItemProvider.dispose();
        }
        if (traceabilitySnapshotItemProvider != null) {
            traceabilitySnapshotItemProvider.dispose();
        }
        if (linkSnapshotItemProvider != null) {
            linkSnapshotItemProvider.dispose();
        }
        if (uriPrefixItemProvider != null) {
            uriPrefixItemProvider.dispose();
        }
        if (synchronizationPointItemProvider != null) {
            synchronizationPointItemProvider.dispose();
        }
        if (publicationItemProvider != null) {
            publicationItemProvider.dispose();
        }
        if (publicationSettingsItemProvider != null) {
            publicationSettingsItemProvider.dispose();
        }
        if (urlPatternItemProvider != null) {
            urlPatternItemProvider.dispose();
        }
    }

}
