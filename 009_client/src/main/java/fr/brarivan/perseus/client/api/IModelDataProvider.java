package fr.brarivan.perseus.client.api;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DAnalysis;

/**
 * Supplies a model's semantic and Sirius roots, its translation scope and image producer. Also
 * keeps the server model URI and the configuration stored for it.
 */
public interface IModelDataProvider {

    List<EObject> getSemanticRoots();

    List<DAnalysis> getDAnalysisRoots();

    String getModelName();

    IModelTranslationScope getTranslationScope();

    IModelImageProducer getImageProducer() throws IOException;

    void storePerseusModelURI(ModelURI modelURI);

    void storePerseusModelConfigurationURI(IArtifact modelConfiguration);

    /**
     * Empty when no Perseus model URI is known for this model.
     */
    Optional<ModelURI> getPerseusModelURI();

    Optional<IArtifact> getPerseusModelConfiguration();

    /**
     * Finds and returns the semantic object known to this model data provider, if any, whose identifier is the given
     * {@code id}.
     * 
     * @param id
     *            The string identifier of the object to be found.
     * @return The semantic object known to the data source, if any, whose identifier is the given {@code id}.
     */
    Optional<EObject> findSemanticObjectById(String id);

}
