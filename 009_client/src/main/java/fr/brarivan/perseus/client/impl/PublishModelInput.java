/*
 * Turns the semantic objects, Sirius representations, diagram images and traceability link changes
 * from an IModelDataProvider into one ModelUpdateDTO, plus the meta-model and icon data the server
 * needs with it. ensureModelUpdate builds this once, in order: object DTOs with their meta-models,
 * then non-containment references, then per-repository link changesets, and, if diagrams are
 * published, representation DTOs followed by their images and image maps. These passes share the
 * cached update, the package and meta-model maps, the diagram lists, the icon map and one
 * chronometer. Publish data and enabled participant IDs must be set before the first build.
 * getMetamodelsAsJson and getRequiredIcons only read what a build has filled.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.ISnapshotComparison;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.api.ITypeDescriptor;
import fr.brarivan.dsl.traceability.api.TraceabilityLinkDifferenceKind;
import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IModelTranslationParticipant;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.api.IModelUpdateDTOFactory;
import fr.brarivan.perseus.client.api.IPerseusServerModelInput;
import fr.brarivan.perseus.client.api.IPublishModelData;
import fr.brarivan.perseus.client.dto.PName;
import fr.brarivan.perseus.client.dto.RefName;
import fr.brarivan.perseus.client.dto.meta.MetaRegistrationDTO;
import fr.brarivan.perseus.client.dto.meta.MetamodelDTO;
import fr.brarivan.perseus.client.dto.meta.MetamodelInfo;
import fr.brarivan.perseus.client.dto.model.ImageDTO;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.dto.model.ModelObjectDTO;
import fr.brarivan.perseus.client.dto.model.ModelProxyDTO;
import fr.brarivan.perseus.client.dto.model.ModelRefDTO;
import fr.brarivan.perseus.client.dto.model.ModelUpdateDTO;
import fr.brarivan.perseus.client.dto.model.UpdateKind;
import fr.brarivan.perseus.client.dto.oslc.ModelLinkChangesetDTO;
import fr.brarivan.perseus.client.dto.oslc.ModelLinkDTO;
import fr.brarivan.perseus.client.impl.ecore.EPackageToMetamodel;
import fr.brarivan.perseus.client.impl.graphql.RegisterMetamodels;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;
import fr.brarivan.perseus.client.util.DViewComparator;
import fr.brarivan.perseus.client.util.EstimatingChronometer;
import fr.brarivan.perseus.client.util.FormattingUtil;
import fr.brarivan.perseus.client.util.ModelObjectDtoComparator;
import fr.brarivan.perseus.client.util.ModelRefDtoComparator;
import fr.brarivan.perseus.client.util.NamespaceHelper;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.sirius.business.api.query.IdentifiedElementQuery;
import org.eclipse.sirius.common.tools.api.util.MessageTranslator;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.eclipse.sirius.viewpoint.description.provider.DescriptionItemProviderAdapterFactory;
import org.eclipse.sirius.viewpoint.description.provider.ViewpointItemProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A {@link IPerseusServerModelInput server input} for push operations. Note that this writes data by
 * producing files in the temporary folder.
 * <p>
 * The data is retrieved from a {@link IModelDataProvider model data provider}.
 *
 * @param <T>
 *            the type of DTO created by this input
 */
public class PublishModelInput<T extends ModelDTO> implements IPerseusServerModelInput {

    /** Bit mask to indicate that a {@link ModelUpdateDTO#getReferences()} value is containment. */
    public static final int REF_CONTAINMENT = 1;

    /** Bit mask to indicate that a {@link ModelUpdateDTO#getReferences()} value is derived. */
    public static final int REF_DERIVED = 2;

    /** Bit mask to indicate that a {@link ModelUpdateDTO#getReferences()} value is a proxy. */
    public static final int REF_PROXY = 4;

    /** Bit mask to indicate that a {@link ModelUpdateDTO#getReferences()} value is other. */
    public static final int REF_OTHER = 8;

    /** Prefix used by PerSEUS for internal core elements. */
    private static final String PREFIX_SERVER_CORE = "default"; //$NON-NLS-1$

    /** Namespace URI used by PerSEUS for internal core elements. */
    private static final String URI_SERVER_CORE = "http://www.brarivan.fr/perseus/server/core/1.0"; //$NON-NLS-1$

    /** Hash used by PerSEUS for internal core elements. */
    private static final String HASH_SERVER_CORE = "f04fb5c116eba7ca28d5bfb859b8476eaa47cfb3b8ceeadc6934d609d20a477b"; //$NON-NLS-1$

    /** Prefix used by PerSEUS for representations. */
    private static final String PREFIX_SERVER_REPRESENTATIONS = "perseusr"; //$NON-NLS-1$

    /** Namespace URI used by PerSEUS for representations. */
    private static final String URI_SERVER_REPRESENTATIONS = "http://www.brarivan.fr/perseus/server/representations/1.1"; //$NON-NLS-1$

    /** Hash used by PerSEUS for internal representations elements. */
    private static final String HASH_SERVER_REPRESENTATIONS = "b7d445d88ddf67712c60e4bbd9a97dea58847847036919f3412820a6528eff44"; //$NON-NLS-1$

    /** Data provider for the model objects. */
    private final IModelDataProvider modelDataProvider;

    /** Data provider for translation scope. */
    private final IModelTranslationScope translationScope;

    /** Factory for the {@link ModelUpdateDTO} this input must provide. */
    private final IModelUpdateDTOFactory<T> dtoFactory;

    /** Provides the appropriate {@link ITraceabilityStrategy} implementation, if any. */
    private final ITraceabilityStrategy traceabilityStrategy;

    /** Provide the publication settings. */
    private final PublicationSettingsProvider publicationSettingsProvider;

    /** Indicates the desired operation. */
    private ModelOperation operation;

    /** List of enabled translation participants. */
    private final List<String> enabledTranslationParticipantIDList = new ArrayList<>();

    /** We store and count the packages to include in the update. */
    private final Map<EPackage, String> requiredPackages = new LinkedHashMap<>();

    /** Meta-models referenced by {@link #requiredPackages} and direct or transitive dependencies. */
    private final Map<String, MetamodelDTO> mmDtoByNsURI = new LinkedHashMap<>();

    /**
     * We cache the meta-models involved by their hash. This map contains only
     * {@link #requiredPackages} and their upstream dependencies.
     */
    private final Map<String, MetamodelDTO> mmDtoByHash = new LinkedHashMap<>();

    /** The {@link DDiagram diagrams} we will compute images from. */
    private final List<DDiagram> diagrams = new ArrayList<>();

    /** We need to find its upload DTO for diagrams to update them with image info and maps. */
    private final Map<String, ModelObjectDTO> diagramDTOsByUid = new LinkedHashMap<>();

    /** Future update object. */
    private ModelUpdateDTO mu;

    /** Perseus Project Name. */
    private String prjName;

    /** Contains the all data required for the push operation. */
    private PublishModelData publishModelData;

    /** List of translation participants. */
    private List<IModelTranslationParticipant> translationParticipants;

    /** Used to estimate progress. */
    private final EstimatingChronometer chrono = new EstimatingChronometer();

    /** Map containing all ModelObjectDTOs by their IDs to perform quick access. */
    private final Map<String, ModelObjectDTO> moDTOsByID = new HashMap<>();

    /**
     * Maps the new snapshot to each artifact repository (as a String of their own URL), or
     * {@code null} if the repository already has up-to-date snapshot information.
     * 
     * @see ArtifactRepository#getUrl()
     */
    private final Map<String, TraceabilitySnapshot> newSnapshotsByRepoId = new HashMap<>();

    /** Icon in PNG by hash. */
    private final Map<String, Map<String, Object>> iconsByHash = new HashMap<>();

    /**
     * Base constructor.
     *
     * @param modelDataProvider
     *            Provides all the model data to publish.
     * @param traceabilityStrategy
     *            Provide the {@link ITraceabilityStrategy} for the publication.
     * @param publicationSettingsProvider
     *            Provide all the required publication settings to let the user changes them.
     * @param dtoFactory
     *            The factory to use to produce the model update DTO.
     */
    public PublishModelInput(IModelDataProvider modelDataProvider, ITraceabilityStrategy traceabilityStrategy,
            PublicationSettingsProvider publicationSettingsProvider, IModelUpdateDTOFactory<T> dtoFactory) {
        this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
        this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
        this.publicationSettingsProvider = Objects.requireNonNull(publicationSettingsProvider);

        // The translation scope is read once from the provider and kept. Every later isInModel and
        // getId call in every pass goes through this instance, and a provider without a scope
        // fails construction here.
        this.translationScope = Objects.requireNonNull(modelDataProvider.getTranslationScope());
        this.dtoFactory = Objects.requireNonNull(dtoFactory);
    }

    /**
     * Builds the update if needed, using 95 of 100 progress units. It then serializes the update
     * with the PerSEUS object mapper into a gzip temporary file and returns a stream on that file.
     * The caller owns the returned stream and must close it. deleteOnExit removes the file only
     * when the JVM ends, so it stays on disk for the rest of the session.
     */
    @Override
    public InputStream getModelJsonAsInputStream(IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        ensureModelUpdate(progress.split(95));

        progress.subTask(Messages.PublishModelInput_Preparing);
        ObjectMapper mapper = PerseusHttpSupport.createObjectMapper();

        ObjectWriter writer = mapper.writerFor(ModelUpdateDTO.class);

        File gzFile = File.createTempFile("perseus", ".tmp.gz"); //$NON-NLS-1$ //$NON-NLS-2$
        gzFile.deleteOnExit();

        // The try-with-resources closes the gzip stream, which writes the gzip trailer. The file
        // must be complete before it is reopened for reading below.
        try (OutputStream os = new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(gzFile)));) {
            writer.writeValue(os, mu);
        }
        progress.worked(5);

        // In debug mode the file path is logged. Since the file is deleted only at JVM exit, the
        // payload can still be inspected afterwards.
        if (PerseusProperties.isDebug()) {
            PerseusClientPlugin.getPlugin().getLog()
                    .log(new Status(Status.INFO, "fr.brarivan.perseus.client", //$NON-NLS-1$
                            String.format("JSON payload written to %s", gzFile.getAbsolutePath()))); //$NON-NLS-1$
        }

        return new FileInputStream(gzFile);
    }

    @Override
    public ModelOperation getOperation() {
        return operation;
    }

    @Override
    public void setOperation(ModelOperation operation) {
        this.operation = operation;
    }

    /**
     * Push data.
     *
     * @param publishModelData
     *            must not be null
     */
    public void setPublishModelData(PublishModelData publishModelData) {
        // Must be called before the first build. ensureModelUpdate reads the project ID, model ID,
        // name, description and commit message from this object without a null check.
        this.publishModelData = publishModelData;
    }

    @Override
    public IPublishModelData getPublishModelData() {
        return publishModelData;
    }

    /**
     * Gets every {@link TraceabilitySnapshot} available for {@link ArtifactRepository}.
     * 
     * @return an unmodifiable Map of the new snapshots by artifact repository URL. This can be
     *         empty. However, values can be {@code null} if the repository already had up-to-date
     *         snapshot data, so you can't rely just on keys()
     * @see #getModelJsonAsInputStream(IProgressMonitor)
     */
    public Map<String, TraceabilitySnapshot> getNewSnapshotsByRepositoryUrl() {
        // The view is live: it shows snapshots as they are added during the build. It is complete
        // only once the build has computed a changeset for every valid repository.
        return Collections.unmodifiableMap(newSnapshotsByRepoId);
    }

    /**
     * Instantiates the class of every "participant" element contributed to the translation
     * participant extension point. Only participants whose ID is in
     * enabledTranslationParticipantIDList are kept, and each kept one gets the shared translation
     * scope. This runs only inside the one-time build, so IDs added after the first build are
     * never seen.
     */
    private void initTranslationParticipants() {
        translationParticipants = new ArrayList<IModelTranslationParticipant>(10);

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("fr.brarivan.perseus.client.translation.participant"); //$NON-NLS-1$
        for (IExtension extension : extensionPoint.getExtensions()) {
            for (IConfigurationElement configurationElement : extension.getConfigurationElements()) {
                if (("participant".equals(configurationElement.getName()))) { //$NON-NLS-1$
                    try {
                        // The extension is created before the enabled check because the
                        // participant ID is only known from the instance. Disabled participants
                        // are therefore instantiated and then dropped.
                        IModelTranslationParticipant participant = (IModelTranslationParticipant) configurationElement
                                .createExecutableExtension("class"); //$NON-NLS-1$

                        if (enabledTranslationParticipantIDList.contains(participant.getParticipantId())) {
                            participant.setModelTranslationScope(translationScope);
                            translationParticipants.add(participant);
                        }
                    } catch (CoreException e) {
                        // A participant whose class cannot be created is logged and skipped, so
                        // the remaining participants and the publication go on.
                        PerseusClientPlugin.getPlugin().getLog().log(
                                new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage())); //$NON-NLS-1$
                    }
                }
            }
        }
    }

    /**
     * Builds the update once and caches it in mu; any later call returns immediately. The passes
     * are ordered. Objects come first, because they register the meta-models whose hashes getPName
     * and getHash look up. References and link changesets follow. Representations come before
     * images, because the image pass reads the diagram list and diagram DTOs that the
     * representation pass records.
     */
    protected void ensureModelUpdate(IProgressMonitor monitor) throws IOException, OperationCanceledException {
        if (mu != null) {
            return;
        }

        SubMonitor progress = SubMonitor.convert(monitor, 100);

        initTranslationParticipants();

        this.mu = dtoFactory.newModelUpdateDTO();
        mu.setProjectId(publishModelData.getProjectId().toString());
        mu.setCommitMessage(publishModelData.getCommitMessage());

        T modelDTO = dtoFactory.newModelDTO();
        modelDTO.setId(publishModelData.getModelId());
        // The two server-internal prefixes are mapped first. Meta-model prefixes are added later
        // with putIfAbsent, so a model package whose nsPrefix equals one of these cannot replace
        // them.
        mu.getMappings().put(PREFIX_SERVER_CORE, HASH_SERVER_CORE);
        mu.getMappings().put(PREFIX_SERVER_REPRESENTATIONS, HASH_SERVER_REPRESENTATIONS);

        String publicationName = publishModelData.getName();
        // A null or blank name, such as "  ", falls back to the provider's model name. Any other
        // name is kept as given, untrimmed.
        if (publicationName == null || publicationName.trim().isEmpty()) {
            publicationName = modelDataProvider.getModelName();
        }

        modelDTO.setName(publicationName);
        modelDTO.setDescription(publishModelData.getDescription());
        mu.setModelDTO(modelDTO);
        modelDTO.setId(publishModelData.getModelId());
        mu.setKind(UpdateKind.UPDATE);

        /* @formatter:off */
        loadModelObjectsWithoutLinks(modelDTO, progress.split(38));
        // References need this second pass: it resolves target IDs and proxies after the first
        // pass has registered every meta-model that getRefName and getPName look up.
        loadModelObjectRefs(modelDTO, progress.split(1));
        // Link changesets depend only on traceability data, not on the object DTOs. They are
        // computed whether or not diagrams are published.
        computeLinkChanges(progress.split(20));
        // The diagram setting is read from the current publication settings at build time. When it
        // is off, neither representation DTOs nor images are produced.
        if (this.publicationSettingsProvider.getPublicationSettings().isPublishDiagrams()) {
            loadRepresentationObjects(modelDTO, progress.split(5));
            loadImagesAndMaps(modelDTO, progress.split(35));
        }
        /* @formatter:on */

        // Set the model icon from the icon of the project holding the first analysis
        Image projectImage = null;
        try {
            // The icon comes from the workspace project that holds the first analysis resource. An
            // empty analysis list or a member that cannot be found raises an exception, which is
            // caught below.
            URI modelURI = this.modelDataProvider.getDAnalysisRoots().get(0).eResource().getURI();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().findMember(modelURI.toPlatformString(true))
                    .getProject();
            projectImage = Adapters.adapt(project, IWorkbenchAdapter.class).getImageDescriptor(project)
                    .createImage();
            String iconHash = registerIcon(projectImage);
            modelDTO.setIconHash(iconHash);
        } catch (Exception e) {
            // A failure here only loses the model icon. The update built above is kept, and the
            // method returns normally.
            PerseusClientPlugin.getPlugin().log("Unable to compute model icon"); //$NON-NLS-1$
            // Nothing to do in any case
            return;
        } finally {
            // SWT images hold native resources, so the project image is disposed whether or not
            // registration succeeded. registerIcon has already copied its pixels into PNG bytes.
            if (projectImage != null) {
                projectImage.dispose();
            }
        }
    }

    /**
     * Puts one changeset per valid artifact repository into the update, keyed by the repository
     * URL as a string. The map is set on the update before the lookup, so it is present but empty
     * when no traceability is found.
     */
    private void computeLinkChanges(IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        Map<String, ModelLinkChangesetDTO> changesets = new LinkedHashMap<>();
        mu.setChangesetsByRepositoryId(changesets);

        final Optional<Traceability> optTraceability = this.traceabilityStrategy.findTraceability();
        if (optTraceability.isPresent()) {
            final Traceability traceability = optTraceability.get();

            // First, compute the map of domains
            Map<String, String> preferredPrefixes = traceability.getDomains().stream()
                    .filter(SessionTraceabilityStrategy::isValid)
                    .collect(Collectors.toMap(dom -> dom.getPrefix(), dom -> dom.getUri()));
            // Domains give the namespace helper its preferred prefixes. Two valid domains with the
            // same prefix make Collectors.toMap throw IllegalStateException. Work is one unit per
            // repository, invalid ones included; those simply report nothing.
            progress.setWorkRemaining(traceability.getRepositories().size());

            // Compute the change set of each valid repository
            for (ArtifactRepository artifactRepository : traceability.getRepositories()) {
                // Invalid repositories are skipped entirely, so they get neither a changeset nor a
                // snapshot entry.
                if (SessionTraceabilityStrategy.isValid(artifactRepository)) {
                    final IArtifactRepositoryStrategy repositoryStrategy = this.traceabilityStrategy
                            .getRepositoryStrategy(artifactRepository.getUrl());
                    final ModelLinkChangesetDTO changeset = computeChangeSet(repositoryStrategy, preferredPrefixes,
                            progress.split(1));
                    // String is better used as key for JSON conversion
                    changesets.put(artifactRepository.getUrl().toString(), changeset);
                }
            }
        }
    }

    /**
     * Computes a fresh snapshot and records it for getNewSnapshotsByRepositoryUrl. It then
     * compares the snapshot with the repository's latest one and turns each difference into a
     * ModelLinkDTO, grouped by ADD or DELETE. Progress weights are 10 for the snapshot, 80 for the
     * comparison and 10 for the rest.
     */
    private ModelLinkChangesetDTO computeChangeSet(IArtifactRepositoryStrategy repositoryStrategy,
            Map<String, String> preferredPrefixes, IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        final ModelLinkChangesetDTO changeset = new ModelLinkChangesetDTO();
        changeset.setNsUriPrefixes(new LinkedHashMap<>());

        final NamespaceHelper namespaceSupport = new NamespaceHelper(preferredPrefixes);

        try {
            final TraceabilitySnapshot snapshot = repositoryStrategy.computeSnapshot();
            // putIfAbsent also serves as a duplicate check. A second repository with the same URL
            // finds an existing entry and aborts the whole build, rather than overwriting the
            // first snapshot.
            if (newSnapshotsByRepoId.putIfAbsent(repositoryStrategy.getArtifactRepositoryURL().toString(),
                    snapshot) != null) {
                throw new IllegalStateException(String.format(
                        "Several Artifact Repositories have the same URL '%s'. That is not valid and must be fixed manually.", //$NON-NLS-1$
                        repositoryStrategy.getArtifactRepositoryURL()));
            }
            progress.worked(10);

            final ISnapshotComparison snapshotComparison = repositoryStrategy.compareWithLatestSnapshot(snapshot);
            progress.worked(80);

            final Map<String, IArtifact> involvedArtifacts = new LinkedHashMap<>();
            final StringBuilder sb = new StringBuilder();

            for (final ISnapshotDifference diff : snapshotComparison.getDifferences()) {
                // Each kind's list is created on first use, so a changeset holds only the kinds
                // that actually occur. The value 256 is only the starting capacity.
                final List<ModelLinkDTO> changes = changeset.getChanges().computeIfAbsent(convert(diff.getKind()),
                        kind -> new ArrayList<ModelLinkDTO>(256));
                final ModelLinkDTO dto = new ModelLinkDTO();
                dto.setArtifactURL(diff.getLinkDescriptor().getArtifactURL().toString());

                // Artifacts are looked up once per URL. When findArtifact finds nothing, the
                // lambda returns null, which computeIfAbsent does not store. That URL is then
                // looked up again on its next difference, and the DTO keeps no title.
                final IArtifact artifact = involvedArtifacts.computeIfAbsent(dto.getArtifactURL(),
                        (artUrl) -> repositoryStrategy.findArtifact(artUrl).orElse(null));
                if (artifact != null) {
                    dto.setTitle(artifact.getIdentifier());
                }

                dto.setObjectId(diff.getLinkDescriptor().getModelObjectId());

                final ITypeDescriptor linkTypeDescriptor = diff.getLinkDescriptor().getTypeDescriptor();
                // The link type is written as a prefixed name. The helper prefers the domain
                // prefixes and remembers each namespace it uses, which is why its known prefixes
                // are copied into the changeset after the loop.
                dto.setLinkType(namespaceSupport.asPName(linkTypeDescriptor.getNsURI(), linkTypeDescriptor.getName()));

                changes.add(dto);

                // Each difference adds one debug line, for example "ADD obj42
                // ---(req:satisfies)--> " followed by the artifact URL. These lines are logged
                // only in debug mode, and only when at least one difference exists.
                sb.append(diff.getKind()).append(" ").append(dto.getObjectId()).append(" ").append("---(") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        .append(dto.getLinkType()).append(")").append("--> ").append(dto.getArtifactURL()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
            changeset.getNsUriPrefixes().putAll(namespaceSupport.getKnownURIsByPrefix());

            final String changesInfo = sb.toString();
            if (PerseusProperties.isDebug() && !changesInfo.isEmpty()) {
                PerseusClientPlugin.getPlugin().getLog()
                        .log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", sb.toString())); //$NON-NLS-1$
            }
            progress.worked(10);
            return changeset;
        } catch (CoreException e) {
            // A CoreException from the repository strategy is logged with its own status and
            // rethrown as IOException, which ends the whole build.
            PerseusClientPlugin.getPlugin().getLog().log(e.getStatus());
            throw new IOException(e);
        }
    }

    /**
     * Converts a {@link TraceabilityLinkDifferenceKind} into an {@link UpdateKind}.
     * 
     * @param kind
     *            kind to convert
     * @return {@link UpdateKind#ADD}, {@link UpdateKind#DELETE}.
     */
    private UpdateKind convert(TraceabilityLinkDifferenceKind kind) {
        // Only ADD and DELETE map across. Any other difference kind aborts the changeset with
        // IllegalArgumentException instead of being dropped.
        switch (kind) {
        case ADD:
            return UpdateKind.ADD;
        case DELETE:
            return UpdateKind.DELETE;
        default:
            throw new IllegalArgumentException(String.format("The traceability kind '%s' is not supported.", kind)); //$NON-NLS-1$
        }
    }

    /**
     * First pass. It counts the objects under each semantic root to size both the progress and the
     * chronometer, then walks each root recursively through addModelObject. The update threshold
     * of 50 sets how often runOnceInAWhile refreshes the sub-task text.
     */
    private void loadModelObjectsWithoutLinks(T modelDTO, IProgressMonitor monitor) {
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        // First add all objects without references
        List<EObject> semanticRoots = modelDataProvider.getSemanticRoots();
        int[] sizes = new int[semanticRoots.size()];
        int totalSize = 0;
        int i = 0;
        for (EObject o : semanticRoots) {
            // For example, a root with three in-model descendants and one outside descendant
            // counts as 4, since the root itself is included.
            int size = countAllChildren(o);
            sizes[i++] = size;
            totalSize += size;
        }
        SubMonitor loopMonitor = progress.split(100).setWorkRemaining(totalSize);
        chrono.setNbSteps(totalSize);
        chrono.setUpdateThreshold(50);
        chrono.start("Model objects"); //$NON-NLS-1$
        for (EObject o : semanticRoots) {
            // Roots are passed with no containment name and no parent, which makes addModelObject
            // add them to the model's roots list.
            addModelObject(modelDTO, o, null, null, loopMonitor);
        }
        chrono.stop();
    }

    /**
     * Second pass over the same roots: it adds references for each root and all its contents. Each
     * root reports one unit and then resets the remaining work to 100, so the bar moves by a
     * shrinking share per root instead of against a known total. Cancelling stops the content
     * walk, but each remaining root itself is still processed.
     */
    private void loadModelObjectRefs(T modelDTO, IProgressMonitor monitor) {
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        List<EObject> semanticRoots = modelDataProvider.getSemanticRoots();
        progress.setWorkRemaining(100);
        chrono.start("Model object references"); //$NON-NLS-1$
        for (EObject o : semanticRoots) {
            addModelObjectRefs(modelDTO, o);
            for (TreeIterator<EObject> iterator = o.eAllContents(); iterator.hasNext()
                    && !progress.isCanceled();) {
                addModelObjectRefs(modelDTO, iterator.next());
            }
            progress.worked(1);
            progress.setWorkRemaining(100);
        }
        chrono.stop();
    }

    /**
     * Adds one Analysis DTO per analysis root, each worth one unit of progress. Through
     * computeRepresentationDTO, this pass also fills diagrams and diagramDTOsByUid for the image
     * pass.
     */
    private void loadRepresentationObjects(T modelDTO, IProgressMonitor monitor) {
        // Creating ModelObjectDTO for analyses and ModelRefDTOs for
        // Analysis->View containments
        List<DAnalysis> analysisRoots = modelDataProvider.getDAnalysisRoots();
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        SubMonitor loopMonitor = progress.split(100).setWorkRemaining(analysisRoots.size());
        chrono.start("Lookup representations"); //$NON-NLS-1$
        for (DAnalysis analysis : analysisRoots) {
            computeRepresentationObjects(modelDTO, analysis, loopMonitor.split(1));
        }
        chrono.stop();
    }

    /**
     * Asks the provider's image producer for an image of each collected diagram, which takes half
     * of the progress. For each result, it adds the full image to the model. It also attaches a
     * copy without data, carrying the image map, to the diagram's DTO as its perseus:image link.
     */
    private void loadImagesAndMaps(T modelDTO, IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 200);
        progress.subTask(""); //$NON-NLS-1$
        File tempFolder = Files.createTempDirectory("perseus_").toFile(); //$NON-NLS-1$
        tempFolder.deleteOnExit();

        // Then compute image mappings
        Map<String, ConvertedRepresentation> convertedRepresentations = modelDataProvider.getImageProducer()
                .produceImages(diagrams, this.publicationSettingsProvider.getPublicationSettings().isRefreshDiagrams(),
                        progress.split(100));

        // The chronometer is restarted to count converted representations, with a refresh
        // threshold of 10.
        chrono.setNbSteps(convertedRepresentations.size());
        chrono.setUpdateThreshold(10);
        chrono.start("Compute Image maps"); //$NON-NLS-1$
        SubMonitor loopProgress = progress.split(100).setWorkRemaining(chrono.getNbSteps());
        for (Entry<String, ConvertedRepresentation> entry : convertedRepresentations.entrySet()) {
            chrono.runOnceInAWhile(() -> {
                loopProgress.subTask(String.format(Messages.PublishModelInput_PrepareImageMap, chrono.getIndex(),
                        chrono.getNbSteps(), FormattingUtil.formatDuration(chrono.remainingEstimate())));
            });
            chrono.nextStep();
            // The key is a diagram UID. The diagram DTO is taken from diagramDTOsByUid by this
            // key, so the key must be one that computeRepresentationDTO recorded.
            String diagramUid = entry.getKey();
            ConvertedRepresentation cr = entry.getValue();
            File imageFile = cr.getImageFile();
            // The file bytes are uploaded and hashed as they are. ImageIO reads the same file only
            // to obtain its width and height.
            byte[] data = Files.readAllBytes(imageFile.toPath());
            BufferedImage bi = ImageIO.read(imageFile);

            ImageDTO image = new ImageDTO();
            image.setMimeType("image/jpeg"); //$NON-NLS-1$
            image.setData(data);
            image.setHash(computeHash(data));
            image.setWidth(bi.getWidth());
            image.setHeight(bi.getHeight());
            modelDTO.getImages().add(image);

            // The second DTO carries the hash, size and image map but no data. The bytes therefore
            // appear once in the payload, in the model's image list, and the diagram refers to
            // them by hash.
            ImageDTO imageHashAndMap = new ImageDTO();

            imageHashAndMap.setHash(image.getHash());
            imageHashAndMap.setWidth(image.getWidth());
            imageHashAndMap.setHeight(image.getHeight());
            imageHashAndMap.setImageMap(cr.getImageDTO().getImageMap());

            ModelObjectDTO moDTO = diagramDTOsByUid.get(diagramUid);
            // A diagram DTO may already have links from translation participants. The image link
            // is added beside them, and a new map is created only when none was set.
            if (moDTO.getLinks() == null) {
                moDTO.setLinks(new LinkedHashMap<>());
            }
            moDTO.getLinks().put("perseus:image", imageHashAndMap); //$NON-NLS-1$

            loopProgress.worked(1);
        }

        chrono.stop();
    }

    /**
     * Builds the Analysis DTO, named after prjName and carrying the analysis UID. It adds
     * perseusContent refs to the views. It also adds one View DTO per viewpoint, holding the
     * descriptors of every view of that viewpoint.
     */
    private void computeRepresentationObjects(T modelDTO, DAnalysis analysis, IProgressMonitor monitor) {
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        // Adding props
        ModelObjectDTO dtoAnalysis = new ModelObjectDTO();
        dtoAnalysis.setMetaclass(PName.of(PREFIX_SERVER_REPRESENTATIONS + ":Analysis")); //$NON-NLS-1$
        dtoAnalysis.setName(this.prjName);
        dtoAnalysis.setUid(analysis.getUid());

        modelDTO.getRoots().add(dtoAnalysis);

        // Views from referenced analyses are grouped with the owned ones by viewpoint. The merge
        // function appends the lists, so a viewpoint with several views yields a single entry.
        Map<Viewpoint, List<DView>> views = getOwnedAndReferencedViews(analysis)
                .collect(Collectors.toMap(DView::getViewpoint, v -> {
                    List<DView> res = new ArrayList<DView>();
                    res.add(v);
                    return res;
                }, (l1, l2) -> {
                    l1.addAll(l2);
                    return l1;
                }));

        // Create ordered list of DViews
        addContentRefs(modelDTO, analysis.getUid(), getOwnedAndReferencedViews(analysis)
                .sorted(DViewComparator.INSTANCE).collect(Collectors.toList()));

        // The view stream above is built a second time because a stream can be consumed only once.
        // The content refs follow DViewComparator order, so their indices come out in a fixed
        // order.
        SubMonitor loopMonitor = progress.split(100).setWorkRemaining(views.size());
        if (!views.isEmpty()) {
            ViewpointItemProvider viewpointItemProvider = (ViewpointItemProvider) new DescriptionItemProviderAdapterFactory()
                    .createViewpointAdapter();
            RefName rnOwnedViews = RefName.of(PREFIX_SERVER_REPRESENTATIONS + ":Analysis:ownedViews"); //$NON-NLS-1$
            // The ownedViews list is created empty and filled after the loop, once the View DTOs
            // are sorted, because the grouping map iterates in no fixed order.
            dtoAnalysis.getContains().put(rnOwnedViews, new ArrayList<>(views.size()));

            List<ModelObjectDTO> dtoViews = new ArrayList<>();
            for (Entry<Viewpoint, List<DView>> viewsEntry : views.entrySet()) {
                ModelObjectDTO dtoView = new ModelObjectDTO();
                dtoView.setMetaclass(PName.of(PREFIX_SERVER_REPRESENTATIONS + ":View")); //$NON-NLS-1$
                dtoView.setName(viewpointItemProvider.getText(viewsEntry.getKey()));
                // A View DTO takes the UID of the first view of its viewpoint. Other views of the
                // same viewpoint contribute descriptors but no DTO of their own.
                dtoView.setUid(viewsEntry.getValue().get(0).getUid());

                dtoViews.add(dtoView);
                List<ModelObjectDTO> dviewDTOs = new ArrayList<>();
                for (DView view : viewsEntry.getValue()) {
                    dviewDTOs.addAll(computeRepresentationDescriptors(modelDTO, view));
                }
                // A View with no published descriptors gets no representation-descriptor
                // containment at all, rather than an empty list.
                if (!dviewDTOs.isEmpty()) {
                    dtoView.getContains().put(
                            RefName.of(PREFIX_SERVER_REPRESENTATIONS + ":View:ownedRepresentationDescriptors"), //$NON-NLS-1$
                            dviewDTOs);
                }
                loopMonitor.worked(1);
            }
            dtoViews.sort(ModelObjectDtoComparator.INSTANCE);
            dtoAnalysis.getContains().get(rnOwnedViews).addAll(dtoViews);
        }
    }

    /**
     * Add all views of {@link DAnalysis#getOwnedViews()} and
     * {@link DAnalysis#getReferencedAnalysis()}, filtering out viewpoint-less views.
     *
     * @param analysis
     *            the {@link DAnalysis}
     * @return a {@link Stream} of {@link DView} without the viewpoint-less views.
     */
    private Stream<DView> getOwnedAndReferencedViews(DAnalysis analysis) {
        // Recurses through referenced analyses, so views of analyses that are only referenced
        // indirectly are included too. Views without a viewpoint are filtered out after the
        // concatenation.
        final Stream<DView> ownedViewsStream = analysis.getOwnedViews().stream();
        final Stream<DView> referencedViewsStream = analysis.getReferencedAnalysis().stream()
                .flatMap(ref -> this.getOwnedAndReferencedViews(ref));
        return Stream.concat(ownedViewsStream, referencedViewsStream).filter(v -> v.getViewpoint() != null);
    }

    /**
     * Returns one RepresentationDescriptor DTO per descriptor that is in the model, supported and
     * has a representation. As a side effect, it may add a target reference to the model.
     */
    private List<ModelObjectDTO> computeRepresentationDescriptors(T modelDTO, DView view) {
        List<ModelObjectDTO> result = new ArrayList<>(view.getOwnedRepresentationDescriptors().size());

        for (DRepresentationDescriptor descriptor : view.getOwnedRepresentationDescriptors()) {
            if (translationScope.isInModel(descriptor) && isSupported(descriptor)) {
                // computeRepresentationDTO also queues diagrams for image production, so it runs
                // only for descriptors that passed both checks.
                computeRepresentationDTO(modelDTO, descriptor).ifPresent((repr) -> {
                    // Create a new DTO for the descriptor then a link to the new
                    // Representation DTO
                    final ModelObjectDTO dtoDescriptor = new ModelObjectDTO();
                    dtoDescriptor
                            .setMetaclass(PName.of(PREFIX_SERVER_REPRESENTATIONS + ":RepresentationDescriptor")); //$NON-NLS-1$
                    dtoDescriptor.setName(descriptor.getName());
                    dtoDescriptor.setUid(descriptor.getUid());
                    // The representationType prop is the description's label, passed through the
                    // Sirius message translator so that localized labels are resolved.
                    dtoDescriptor.setProps(Collections.singletonMap("representationType", //$NON-NLS-1$
                            MessageTranslator.INSTANCE.getMessage(descriptor.getDescription(),
                                    new IdentifiedElementQuery(descriptor.getDescription()).getLabel())));
                    result.add(dtoDescriptor);
                    final RefName rnRepresentation = RefName
                            .of(PREFIX_SERVER_REPRESENTATIONS + ":RepresentationDescriptor:representation"); //$NON-NLS-1$
                    dtoDescriptor.getContains().put(rnRepresentation, Arrays.asList(repr));

                    // The target reference is added only when the target exists, its package is
                    // supported and it has an ID. A target outside the model is flagged REF_PROXY
                    // but, unlike object references, gets no ModelProxyDTO here.
                    if (Optional.ofNullable(descriptor.getTarget()).map(EObject::eClass).map(EClass::getEPackage)
                            .map((p) -> isSupported(p)).orElse(false)) {
                        String targetId = translationScope.getId(descriptor.getTarget());
                        if (targetId != null) {
                            ModelRefDTO mr = new ModelRefDTO();
                            mr.setSourceUid(descriptor.getUid());
                            mr.setTargetUid(targetId);
                            mr.setIndex(0);
                            mr.setType(RefName.of(PREFIX_SERVER_REPRESENTATIONS + ":RepresentationDescriptor:target")); //$NON-NLS-1$
                            if (!translationScope.isInModel(descriptor.getTarget())) {
                                mr.setFlags((byte) (mr.getFlags() | REF_PROXY));
                            }
                            modelDTO.getReferences().add(mr);
                        }
                    }
                });
            }
        }
        return result;
    }

    /**
     * Checks if a {@link DRepresentationDescriptor} is manageable by Perseus.
     * 
     * @param descriptor
     *            descriptor to check
     * @return {@code true} if it's supported, {@code false} otherwise.
     */
    public static boolean isSupported(DRepresentationDescriptor descriptor) {
        // For example, a descriptor with no description, or whose representation is null, is
        // unsupported. A diagram subclass is accepted by the instanceof check even when its EClass
        // name is not DDiagram.
        final DRepresentation dr = descriptor.getRepresentation();
        if (descriptor.getDescription() == null || dr == null) {
            return false;
        }

        return dr instanceof DDiagram || getPerseusDRepresentationType(dr.eClass()) != null;
    }

    /**
     * Returns the Perseus {@link PName} for a given Diagram-level {@link EClass}, or {@code null}
     * if the EClass is not manageable by Perseus.
     *
     * @param eClass
     *            the diagram-level {@link EClass}
     * @return a Perseus {@link PName} or {@code null}
     */
    public static PName getPerseusDRepresentationType(EClass eClass) {
        // Matching is on the simple EClass name only, so a subclass named, say, DSemanticDiagram
        // returns null here. Such diagrams are still accepted wherever callers test instanceof
        // DDiagram before calling this.
        final String name = eClass.getName();
        PName result = null;
        if ("DDiagram".equals(name)) {//$NON-NLS-1$
            result = PName.of(PREFIX_SERVER_REPRESENTATIONS + ":Diagram");//$NON-NLS-1$
        } else if ("DTable".equals(name)) {//$NON-NLS-1$
            result = PName.of(PREFIX_SERVER_REPRESENTATIONS + ":Table");//$NON-NLS-1$
        } else if ("DTree".equals(name)) {//$NON-NLS-1$
            result = PName.of(PREFIX_SERVER_REPRESENTATIONS + ":Tree");//$NON-NLS-1$
        }

        return result;
    }

    /**
     * Converts a {@link DRepresentationDescriptor} {@link DRepresentation} into a
     * {@link ModelObjectDTO} and its {@link ModelRefDTO} if the descriptor has a supported
     * {@link DRepresentation representation}.
     *
     * @param modelDTO
     *            the updated model DTO
     * @param descriptor
     *            the descriptor to adapt
     * @return a {@link Optional#empty()} if the {@link DRepresentationDescriptor} is not valid, an
     *         {@link ModelObjectDTO} otherwise.
     * @see #isSupported(DRepresentationDescriptor)
     */
    private Optional<ModelObjectDTO> computeRepresentationDTO(T modelDTO, DRepresentationDescriptor descriptor) {
        final Optional<DRepresentation> optRepr = Optional.ofNullable(descriptor.getRepresentation());
        return optRepr.map((repr) -> computeRepresentationDTO(modelDTO, descriptor, repr));
    }

    /**
     * Creates the representation DTO. For diagrams, it also queues the diagram for image
     * production and records its DTO by UID. It then adds references to the semantic targets of
     * both the visible and the hidden elements.
     */
    private ModelObjectDTO computeRepresentationDTO(T modelDTO, DRepresentationDescriptor descriptor,
            final DRepresentation dr) {
        final ModelObjectDTO dto = new ModelObjectDTO();
        if (dr instanceof DDiagram) {
            diagrams.add((DDiagram) dr);
            dto.setMetaclass(PName.of(PREFIX_SERVER_REPRESENTATIONS + ":Diagram")); //$NON-NLS-1$
            diagramDTOsByUid.put(dr.getUid(), dto);
        } else {
            // Descriptors reach this point only after isSupported, so a non-diagram here is a
            // DTable or DTree and gets the Table or Tree name.
            dto.setMetaclass(getPerseusDRepresentationType(dr.eClass()));
        }
        dto.setName(dr.getName());
        dto.setUid(dr.getUid());

        if (dr instanceof DDiagram) {
            DDiagram diag = (DDiagram) dr;
            modelDTO.getReferences()
                    .addAll(computeRepresentationRefs(dr, diag.getDiagramElements(),
                            RefName.of(PREFIX_SERVER_CORE + ":IRepresentation:objectsWithVisibleMappings"))); //$NON-NLS-1$
            modelDTO.getReferences()
                    .addAll(computeRepresentationRefs(dr, diag.getHiddenElements(),
                            RefName.of(PREFIX_SERVER_CORE + ":IRepresentation:objectsWithHiddenMappings"))); //$NON-NLS-1$
        }

        if (descriptor.getDocumentation() != null) {
            dto.setProps(Collections.singletonMap("description", //$NON-NLS-1$
                    descriptor.getDocumentation()));
        }

        Map<String, Object> links = new LinkedHashMap<>();
        for (IModelTranslationParticipant participant : this.translationParticipants) {
            JsonNode participantLinks = participant.apply(descriptor);

            // A participant result is kept when it is non-null and either not a JSON object or a
            // non-empty one. For example, {} is dropped, while [] and {"a":1} are kept under the
            // participant ID.
            if (participantLinks != null && (!participantLinks.isObject() || participantLinks.fields().hasNext())) {
                links.put(participant.getParticipantId(), participantLinks);
            }
        }
        if (!links.isEmpty()) {
            dto.setLinks(links);
        }
        return dto;
    }

    /**
     * Collects the distinct semantic targets of the given diagram elements into a set, so several
     * elements on one object give a single reference. Null targets, unsupported packages and
     * objects without an ID are skipped. Targets outside the model get REF_PROXY.
     */
    private List<ModelRefDTO> computeRepresentationRefs(DRepresentation dr, List<DDiagramElement> elements,
            RefName type) {
        List<ModelRefDTO> result = new ArrayList<>(elements.size());
        Set<EObject> modelObjects = elements.stream().map(DSemanticDecorator::getTarget)
                .collect(Collectors.toSet());
        modelObjects.forEach((target) -> {
            if (target != null && isSupported(target.eClass().getEPackage())) {
                String id = translationScope.getId(target);
                if (id != null) {
                    ModelRefDTO refDTO = new ModelRefDTO();
                    refDTO.setSourceUid(dr.getUid());
                    refDTO.setTargetUid(id);
                    refDTO.setType(type);
                    if (!translationScope.isInModel(target)) {
                        refDTO.setFlags((byte) (refDTO.getFlags() | REF_PROXY));
                    }
                    result.add(refDTO);
                }
            }
        });

        // Order them for a nice diff
        result.sort(ModelRefDtoComparator.INSTANCE);
        // Recompute the indices
        int i = 0;
        // Because the set has no fixed order, the refs are sorted first and then numbered in that
        // order. Three targets end up with indices 0, 1 and 2, whatever order the set returned
        // them in.
        for (ModelRefDTO refDTO : result) {
            refDTO.setIndex(i++);
        }

        return result;
    }

    /**
     * Counts o itself plus every descendant that the scope puts in the model. The total only sizes
     * the progress and the chronometer.
     */
    private int countAllChildren(EObject o) {
        int c = 1;

        for (TreeIterator<EObject> eAllContents = o.eAllContents(); eAllContents.hasNext();) {
            EObject next = eAllContents.next();
            if (translationScope.isInModel(next)) {
                c++;
            }
        }
        return c;
    }

    /**
     * Recursively turns o and its contained objects into ModelObjectDTOs. Each call is one
     * chronometer step and one progress unit, even for objects of an unsupported package, which
     * are skipped along with their content. parentCont and parent are either both null, for a
     * root, or both set, and the parent's list for parentCont must already exist.
     */
    private void addModelObject(ModelDTO m, EObject o, RefName parentCont, ModelObjectDTO parent,
            SubMonitor progress) {
        // Cancellation is checked for every object and aborts the whole build with
        // OperationCanceledException.
        if (progress.isCanceled()) {
            throw new OperationCanceledException();
        }
        chrono.runOnceInAWhile(() -> {
            progress.subTask(String.format(Messages.PublishModelInput_LoadingObject, chrono.getIndex(),
                    chrono.getNbSteps(), FormattingUtil.formatDuration(chrono.remainingEstimate())));
        });
        chrono.nextStep();
        EPackage ePackage = o.eClass().getEPackage();
        if (isSupported(ePackage)) {
            // require must run before getPName below, because getPName reads the package's hash
            // from mmDtoByNsURI.
            require(ePackage);
            String id = translationScope.getId(o);
            if (id != null) {
                ModelObjectDTO mo = new ModelObjectDTO();
                // putIfAbsent keeps the first object seen with a given ID. A later object with the
                // same ID is logged and returned from before anything is added, so none of its
                // contents are published either.
                ModelObjectDTO prev = moDTOsByID.putIfAbsent(id, mo);

                if (prev != null) {
                    PerseusClientPlugin.getPlugin().getLog()
                            .log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client", //$NON-NLS-1$
                                    String.format(
                                            "%s has the same ID '%s' as %s '%s', it will be ignored along with all its content", //$NON-NLS-1$
                                            o, id, prev.getMetaclass(), prev.getName())));
                    return;
                }

                // We add it to a content list of objects
                addContentRefs(m, id, o.eContents());

                EClass eClass = o.eClass();
                mo.setMetaclass(getPName(eClass));
                mo.setUid(id);
                if (parentCont == null) {
                    m.getRoots().add(mo);
                } else {
                    // The list for parentCont was created by the parent just before recursing, so
                    // it is already present here.
                    parent.getContains().get(parentCont).add(mo);
                }
                Map<String, Object> attributes = new LinkedHashMap<>();
                mo.setProps(attributes);
                AdapterFactoryEditingDomain editingDomain = (AdapterFactoryEditingDomain) AdapterFactoryEditingDomain
                        .getEditingDomainFor(o);
                String title = ((IItemLabelProvider) editingDomain.getAdapterFactory().adapt(o,
                        IItemLabelProvider.class)).getText(o);

                mo.setName(title);
                for (EAttribute att : eClass.getEAllAttributes()) {
                    // ID attributes are left out of the props. Every other attribute, including
                    // unset ones, is stored with the value that eGet returns.
                    if (!att.isID()) {
                        attributes.put(att.getName(), o.eGet(att));
                    }
                }

                for (EReference cRef : eClass.getEAllContainments()) {
                    // Derived and unset containments are skipped. For a set one, the list is
                    // created before recursing so that the child can append itself to it.
                    if (!cRef.isDerived() && o.eIsSet(cRef)) {
                        RefName cont = getRefName(cRef);
                        if (cRef.isMany()) {
                            @SuppressWarnings("unchecked")
                            EList<EObject> children = (EList<EObject>) o.eGet(cRef);
                            mo.getContains().put(cont, new ArrayList<>(children.size()));
                            if (children != null && !children.isEmpty()) {
                                for (EObject child : children) {
                                    addModelObject(m, child, cont, mo, progress);
                                }
                            }
                        } else {
                            mo.getContains().put(cont, new ArrayList<>(1));
                            // A single-valued containment still uses a list, of capacity 1, so the
                            // contains map has the same shape in both cases.
                            addModelObject(m, (EObject) o.eGet(cRef), cont, mo, progress);
                        }
                    }
                }

                // Compute links for the current EObject
                Map<String, Object> links = new LinkedHashMap<>();
                // Participant links use the same filter as for representations: null results and
                // empty JSON objects are dropped.
                for (IModelTranslationParticipant participant : translationParticipants) {
                    JsonNode participantLinks = participant.apply(o);

                    if (participantLinks != null
                            && (!participantLinks.isObject() || participantLinks.fields().hasNext())) {
                        links.put(participant.getParticipantId(), participantLinks);
                    }
                }
                if (!links.isEmpty()) {
                    mo.setLinks(links);
                }

                try {
                    // Icon failures are logged and leave the object without an icon hash. This
                    // includes the NullPointerException that registerIcon throws when there is no
                    // image.
                    String iconHash = registerIcon(o);
                    mo.setIconHash(iconHash);
                } catch (Exception e) {
                    PerseusClientPlugin.getPlugin().log(String
                            .format("Unable to compute icon for object of type %s", o.eClass().getName())); //$NON-NLS-1$
                }
            } else {
                PerseusClientPlugin.getPlugin().log(String.format("EObject %s has no ID field", o)); //$NON-NLS-1$
            }
        }
        progress.worked(1);
    }

    /**
     * Registers ePackage and then, breadth-first, every package that its meta-model conversion
     * reports as a dependency. Each package is marked in requiredPackages before it is converted,
     * so each is converted once even when dependencies form a cycle. A package whose nsURI or hash
     * was already seen aborts with IllegalStateException.
     */
    private void require(EPackage ePackage) {
        if (requiredPackages.containsKey(ePackage)) {
            return;
        }
        requiredPackages.put(ePackage, computePrefix(ePackage));

        Set<EPackage> additionalPackages = new LinkedHashSet<>();
        additionalPackages.add(ePackage);

        while (!additionalPackages.isEmpty()) {
            // The frontier is copied and then cleared, so the dependencies found while converting
            // this round form the next round.
            Set<EPackage> toConvert = new LinkedHashSet<>(additionalPackages);
            additionalPackages.clear();
            for (EPackage p : toConvert) {
                Set<EPackage> dependencies = new LinkedHashSet<>();
                EPackageToMetamodel p2m = new EPackageToMetamodel(p, dependencies);
                MetamodelDTO mmDTO = p2m.convert();
                if (mmDtoByNsURI.put(p.getNsURI(), mmDTO) != null) {
                    // Should not happen
                    throw new IllegalStateException(
                            new StringBuilder("Several meta-models have the same URI ").append(p.getNsURI()) //$NON-NLS-1$
                                    .toString());
                }
                if (mmDtoByHash.put(mmDTO.getHash(), mmDTO) != null) {
                    throw new IllegalStateException(
                            new StringBuilder("Several meta-models have the same Hash ").append(p.getNsURI()) //$NON-NLS-1$
                                    .toString());
                }
                // putIfAbsent keeps the first hash for a prefix. A later package sharing the same
                // nsPrefix keeps its meta-model in the maps but gets no mapping of its own.
                mu.getMappings().putIfAbsent(computePrefix(p), mmDTO.getHash());

                for (EPackage dep : dependencies) {
                    if (!requiredPackages.containsKey(dep)) {
                        requiredPackages.put(dep, computePrefix(dep));
                        additionalPackages.add(dep);
                    }
                }
            }
        }
    }

    /**
     * Registers an icon for the underlying object in the update DTO.
     * 
     * @param o
     *            EObject to get the icon
     * @throws IOException
     *             {@link IOException} in case of error
     * @return the hash key of the icon; a {@link NullPointerException} is thrown if the underlying
     *         object has no image
     */
    private String registerIcon(EObject o) throws IOException {
        // The label provider comes from the editing domain's adapter factory, as in
        // addModelObject. ExtendedImageRegistry turns EMF's image object into an SWT image.
        Image image = null;
        AdapterFactoryEditingDomain editingDomain = (AdapterFactoryEditingDomain) AdapterFactoryEditingDomain
                .getEditingDomainFor(o);
        IItemLabelProvider ilp = ((IItemLabelProvider) editingDomain.getAdapterFactory().adapt(o,
                IItemLabelProvider.class));

        Object emfImage = ilp.getImage(o);

        if (emfImage != null) {
            image = ExtendedImageRegistry.getInstance().getImage(emfImage);
        }

        if (image == null) {
            throw new NullPointerException();
        }
        return registerIcon(image);
    }

    /**
     * Encode an {@link Image} in PNG and register it in {@link #iconsByHash}.
     * 
     * @param image
     *            to convert
     * @return the hash key
     * @throws IOException
     */
    private String registerIcon(Image image) throws IOException {
        // The icon is re-encoded as PNG and hashed on those bytes, so the same image gives the
        // same key. For example, many objects of one class end up sharing a single entry in
        // iconsByHash.
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            ImageLoader saver = new ImageLoader();
            saver.data = new ImageData[] { image.getImageData() };
            saver.save(os, SWT.IMAGE_PNG);
            byte[] imageBytes = os.toByteArray();

            String iconHash = computeHash(imageBytes);

            Map<String, Object> input = new HashMap<>();
            input.put("data", imageBytes); //$NON-NLS-1$
            input.put("mimeType", "image/png"); //$NON-NLS-1$ //$NON-NLS-2$
            // Width and height are stored beside the PNG data and mime type, under the keys that
            // getRequiredIcons hands out.
            input.put("width", image.getImageData().width); //$NON-NLS-1$
            input.put("height", image.getImageData().height); //$NON-NLS-1$

            iconsByHash.put(iconHash, input);
            return iconHash;
        }
    }

    /**
     * Computes a SHA-1 hash of data.
     *
     * @param data
     *            data as a byte array
     * @return hash as a String, never {@code null}
     */
    private static String computeHash(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1"); //$NON-NLS-1$
            md.update(data);
            byte[] digest = md.digest();
            StringBuilder hashBuilder = new StringBuilder(digest.length);
            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so
                // every byte becomes exactly two lowercase digits. For example, 0x0a gives 266,
                // which is "10a" and then "0a". A 20-byte SHA-1 digest becomes 40 characters.
                hashBuilder.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
            return hashBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch only converts the checked
            // exception.
            throw new IllegalStateException("SHA-1 algorithm should be supported"); //$NON-NLS-1$
        }
    }

    /**
     * Names a reference by its declaring class, not by the class of the object holding it, so an
     * inherited reference carries the supertype's name.
     */
    private RefName getRefName(EReference ref) {
        return RefName.of(getPName(ref.getEContainingClass()), ref.getName());
    }

    /**
     * Builds the prefixed class name and registers the prefix mapping on first use. getHash needs
     * the class's package to have been converted by require, directly or as a dependency;
     * otherwise the lookup returns null.
     */
    private PName getPName(EClass eClass) {
        String prefix = computePrefix(eClass.getEPackage());
        mu.getMappings().putIfAbsent(prefix, getHash(eClass.getEPackage()));
        return PName.of(prefix, eClass.getName());
    }

    /**
     * Adds every non-containment reference and every derived reference of o. Plain containments
     * are left out because addModelObject already emits them as contains lists and content refs.
     * Objects of unsupported packages or without an ID are skipped. eGet with resolve set to false
     * returns proxies unresolved, so no other resources are loaded here.
     */
    private void addModelObjectRefs(ModelDTO m, EObject o) {
        EPackage ePackage = o.eClass().getEPackage();
        if (!isSupported(ePackage)) {
            return;
        }
        String id = translationScope.getId(o);
        if (id == null) {
            return;
        }
        EClass eClass = o.eClass();
        for (EReference ref : eClass.getEAllReferences()) {
            if (ref.isContainment() && !ref.isDerived()) {
                continue;
            }

            if (ref.isMany()) {
                @SuppressWarnings("unchecked")
                EList<EObject> targets = (EList<EObject>) o.eGet(ref, false);
                addRefs(m, id, ref, targets);
            } else {
                EObject targetEObject = (EObject) o.eGet(ref, false);
                if (targetEObject != null) {
                    addRef(m, id, ref, targetEObject);
                }
            }
        }
    }

    /**
     * Adds one reference, with index 0, for a single-valued feature; unresolved proxies are
     * skipped. The flags combine the containment and derived bits. A derived containment pointing
     * outside the model ends with 1|2|4 = 7, and such a target also gets a ModelProxyDTO naming
     * its metaclass and resource.
     */
    private void addRef(ModelDTO m, String id, EReference ref, EObject targetEObject) {
        if (targetEObject.eIsProxy()) {
            return;
        }
        String targetId = translationScope.getId(targetEObject);
        if (targetId != null) {
            ModelRefDTO mr = new ModelRefDTO();
            mr.setSourceUid(id);
            mr.setTargetUid(targetId);
            mr.setIndex(0);
            mr.setType(getRefName(ref));
            mr.setFlags((byte) ((ref.isContainment() ? REF_CONTAINMENT : 0) | (ref.isDerived() ? REF_DERIVED : 0)));
            m.getReferences().add(mr);
            if (!translationScope.isInModel(targetEObject)) {
                Resource targetRes = targetEObject.eResource();
                URI targetResURI = targetRes.getURI();
                mr.setFlags((byte) (mr.getFlags() | REF_PROXY));
                ModelProxyDTO proxy = new ModelProxyDTO();
                proxy.setUid(targetId);
                proxy.setMetaclass(getPName(targetEObject.eClass()));
                // The resource location is a platform path when possible, otherwise a file path,
                // otherwise the URI text. For example, platform:/resource/p/m.xmi becomes
                // /p/m.xmi.
                proxy.setModelUri(
                        targetResURI.isPlatform() ? targetResURI.toPlatformString(true)
                                : targetResURI.isFile() ? targetResURI.toFileString() : targetResURI.toString());

                m.getProxies().add(proxy);
            }
        }
    }

    /**
     * Adds perseusContent refs from id to each element of list, all flagged containment. refIndex
     * advances only for targets that got an ID, so indices stay consecutive over those targets.
     * Unresolved proxies produce no ref at all. It is used both for object contents and for
     * Analysis-to-View content.
     */
    private void addContentRefs(ModelDTO m, String id, List<EObject> list) {
        int refIndex = 0;
        for (EObject targetEObject : list) {
            ModelRefDTO mr = new ModelRefDTO();
            mr.setSourceUid(id);
            mr.setType(RefName.of(PREFIX_SERVER_CORE + ":Object:perseusContent")); //$NON-NLS-1$
            mr.setFlags((byte) REF_CONTAINMENT);
            if (!targetEObject.eIsProxy()) {
                String targetId = translationScope.getId(targetEObject);
                if (targetId != null) {
                    mr.setTargetUid(targetId);
                    mr.setIndex(refIndex++);
                    mr.setFlags((byte) REF_CONTAINMENT);
                    if (!translationScope.isInModel(targetEObject)) {
                        Resource targetRes = targetEObject.eResource();
                        URI targetResURI = targetRes.getURI();
                        mr.setFlags((byte) (mr.getFlags() | REF_PROXY));

                        ModelProxyDTO proxy = new ModelProxyDTO();
                        proxy.setUid(targetId);
                        proxy.setMetaclass(getPName(targetEObject.eClass()));
                        proxy.setModelUri(targetResURI.isPlatform() ? targetResURI.toPlatformString(true)
                                : targetResURI.isFile() ? targetResURI.toFileString() : targetResURI.toString());

                        m.getProxies().add(proxy);
                    }
                }
                m.getReferences().add(mr);
            }
        }
    }

    /**
     * Works like addContentRefs but for a many-valued feature. The type is the feature's RefName,
     * and the flags carry the containment and derived bits. Unlike addContentRefs, every element
     * adds a ref, proxies included. Only targets with an ID get a target UID and the next index.
     */
    private void addRefs(ModelDTO m, String id, EReference ref, List<EObject> list) {
        int refIndex = 0;
        for (EObject targetEObject : list) {
            ModelRefDTO mr = new ModelRefDTO();
            mr.setSourceUid(id);
            mr.setType(getRefName(ref));
            mr.setFlags((byte) ((ref.isContainment() ? REF_CONTAINMENT : 0) | (ref.isDerived() ? REF_DERIVED : 0)));
            if (!targetEObject.eIsProxy()) {
                String targetId = translationScope.getId(targetEObject);
                if (targetId != null) {
                    mr.setTargetUid(targetId);
                    mr.setIndex(refIndex++);
                    if (!translationScope.isInModel(targetEObject)) {
                        Resource targetRes = targetEObject.eResource();
                        URI targetResURI = targetRes.getURI();
                        mr.setFlags((byte) (mr.getFlags() | REF_PROXY));

                        ModelProxyDTO proxy = new ModelProxyDTO();
                        proxy.setUid(targetId);
                        proxy.setMetaclass(getPName(targetEObject.eClass()));
                        proxy.setModelUri(targetResURI.isPlatform() ? targetResURI.toPlatformString(true)
                                : targetResURI.isFile() ? targetResURI.toFileString() : targetResURI.toString());

                        m.getProxies().add(proxy);
                    }
                }
            }
            m.getReferences().add(mr);
        }
    }

    /**
     * Builds the update if needed, then returns the two server-internal hashes plus the hash of
     * every required package, dependencies included. getMetamodelsAsJson can resolve only the
     * non-internal hashes in this set, since it looks them up in mmDtoByHash.
     */
    @Override
    public Set<String> getRequiredMetamodelHashes(IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        ensureModelUpdate(progress.split(99));

        Set<String> result = getInitializedMetamodelHashes();
        requiredPackages.forEach((pack, prefix) -> result.add(getHash(pack)));

        return result;
    }

    /**
     * Excludes packages whose nsURI starts with the Sirius or GMF namespace, so objects of those
     * packages are skipped by every pass. Any other package passes. The method is protected, so
     * subclasses can change the rule.
     */
    protected boolean isSupported(EPackage pack) {
        if (pack.getNsURI().startsWith("http://www.eclipse.org/sirius/") //$NON-NLS-1$
                || pack.getNsURI().startsWith("http://www.eclipse.org/gmf")) { //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /**
     * Assumes require has already converted the package; otherwise the map lookup is null and this
     * throws NullPointerException.
     */
    private String getHash(EPackage pack) {
        return mmDtoByNsURI.get(pack.getNsURI()).getHash();
    }

    /**
     * Compute the prefix to be used in the mappings of the {@link ModelUpdateDTO} for
     * <code>pack</code>.
     *
     * @param pack
     *            the {@link EPackage}
     * @return the prefix.
     */
    protected String computePrefix(EPackage pack) {
        // Every meta-model prefix in the mappings, PNames, RefNames and registration goes through
        // this method, so overriding it changes all of them together.
        return pack.getNsPrefix();
    }

    /**
     * Returns all hashes of metamodels that have been initialized on the server.
     *
     * @return the set of hashes
     */
    protected Set<String> getInitializedMetamodelHashes() {
        // Returns only the two server-internal meta-models. getRequiredMetamodelHashes adds to the
        // returned set, so a fresh set is built on each call.
        Set<String> result = new LinkedHashSet<>();
        result.add(HASH_SERVER_CORE);
        result.add(HASH_SERVER_REPRESENTATIONS);
        return result;
    }

    /**
     * Builds the meta-model registration JSON. It holds the two internal mappings, the DTO of each
     * requested hash, and a mapping with URI and hash for every required package. It does not
     * build the update itself, so it must follow a build. A hash not converted during that build
     * raises IllegalStateException.
     */
    @Override
    public String getMetamodelsAsJson(Set<String> missingHashes, IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, Messages.PublishModelInput_PreparingMM, 100);
        MetaRegistrationDTO registration = new MetaRegistrationDTO();
        registration.getMappings().put(PREFIX_SERVER_CORE,
                new MetamodelInfo(URI_SERVER_CORE, HASH_SERVER_CORE));
        registration.getMappings().put(PREFIX_SERVER_REPRESENTATIONS,
                new MetamodelInfo(URI_SERVER_REPRESENTATIONS, HASH_SERVER_REPRESENTATIONS));
        for (String hash : missingHashes) {
            MetamodelDTO mmDTO = mmDtoByHash.get(hash);
            if (mmDTO == null) {
                throw new IllegalStateException(String.format(Messages.PublishModelInput_MissingMM, hash));
            }
            registration.getMetamodels().add(mmDTO);
        }
        // Mappings are written for every required package, not only for those whose meta-model DTO
        // is sent above.
        requiredPackages.forEach((pack, prefix) -> {
            MetamodelDTO mmDTO = mmDtoByNsURI.get(pack.getNsURI());
            registration.getMappings().put(computePrefix(pack),
                    new MetamodelInfo(mmDTO.getUri(), mmDTO.getHash()));
        });
        RegisterMetamodels rm = new RegisterMetamodels(registration);
        ObjectMapper mapper = PerseusHttpSupport.createObjectMapper();
        ObjectWriter writer = mapper.writerFor(RegisterMetamodels.class);
        try {
            // The value 1,000,000 is only the writer's initial capacity in characters; the JSON
            // may be longer. progress.done() runs even when serialization fails.
            try (StringWriter sw = new StringWriter(1_000_000)) {
                writer.writeValue(sw, rm);
                return sw.toString();
            }
        } finally {
            progress.done();
        }
    }

    /**
     * Returns the live list. IDs added to it before the first build select which participants run;
     * changes made afterwards have no effect.
     */
    public List<String> getEnabledTranslationParticipantIDList() {
        return enabledTranslationParticipantIDList;
    }

    /**
     * Returns the live icon map filled during the build, keyed by PNG hash. The monitor is not
     * used and no build is started here, so the map stays empty until a build has run.
     */
    @Override
    public Map<String, Map<String, Object>> getRequiredIcons(IProgressMonitor monitor) throws IOException {
        return this.iconsByHash;
    }
}
