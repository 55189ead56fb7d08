package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.impl.ConvertedRepresentation;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.sirius.diagram.DDiagram;

/**
 * Produces images for the diagram of a given semantic model from the Sirius / Papyrus session related to the semantic
 * model.
 *
 */
public interface IModelImageProducer {

    /**
     * Generates an image for each of the given diagrams.
     * 
     * @param dRepresentations
     *            The diagrams for which an image should be generated.
     * @param refresh
     *            A boolean to indicate if the representations should be refreshed or not.
     * @param monitor
     *            The client progress monitor.
     * @return Returns a {@link Map} presenting the converted image for each Sirius diagram.<br>
     *         This map contains for each diagram: (KEY=UID of the diagram -&gt; VALUE=converted image of the diagram).
     * @throws OperationCanceledException
     *             Will be thrown if <code>monitor.isCanceled()</code> becomes <code>true</code>.
     */
    Map<String, ConvertedRepresentation> produceImages(List<DDiagram> dRepresentations, boolean refresh,
            IProgressMonitor monitor) throws OperationCanceledException;

}
