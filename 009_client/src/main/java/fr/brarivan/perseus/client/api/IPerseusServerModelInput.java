package fr.brarivan.perseus.client.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Bundles everything one publication sends: required metamodel hashes, icons, metamodel JSON and
 * model JSON. The operation is mutable, so the same input can be published again with a different
 * operation.
 */
public interface IPerseusServerModelInput {

    Set<String> getRequiredMetamodelHashes(IProgressMonitor monitor) throws IOException;

    /**
     * Returns the icons used by the model contents, by their classifier URI allowing to find them out from the model
     * packages.
     * <p>
     * The original URI for the icon can always be computed from the classifier URI using a pattern defined by
     * <i>{@code boolean isEObjectClassURI(String u)}</i> method, but an Ecore icon or empty optional could also be
     * returned if the original is unknown.
     * </p>
     * 
     * @param monitor
     *            a {@link IProgressMonitor} in order to follow the progress of the operation.
     * @return the icons used by the model contents, by their classifier URI allowing to find them out from the model
     *         packages.
     * @throws IOException
     *             in case of error when loading jar entries.
     */
    Map<String, Map<String, Object>> getRequiredIcons(IProgressMonitor monitor) throws IOException;

    /**
     * Only the metamodels identified by the given hashes are serialized. An empty set selects
     * none.
     */
    String getMetamodelsAsJson(Set<String> metamodelHashes, IProgressMonitor monitor) throws IOException;

    InputStream getModelJsonAsInputStream(IProgressMonitor monitor) throws IOException;

    /**
     * The {@link IPerseusServerModelInput.ModelOperation model operation} that will be performed: create, delete, or
     * update.
     * 
     * @return the {@link IPerseusServerModelInput.ModelOperation model operation} that will be performed: create,
     *         delete, or update
     */
    ModelOperation getOperation();

    /**
     * Sets the {@link IPerseusServerModelInput.ModelOperation model operation} to perform on the publish of the model
     * to the server. It could be changed for example after a model creation that failed due to existing model
     * expectations with the same name.
     * 
     * @param operation
     *            The new operation to perform on the next publish.
     */
    void setOperation(ModelOperation operation);

    IPublishModelData getPublishModelData();

    enum ModelOperation {

        CREATE, //
        UPDATE, //
        DELETE
    }

}
