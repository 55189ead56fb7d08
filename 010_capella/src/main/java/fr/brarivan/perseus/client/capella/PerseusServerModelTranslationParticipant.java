/*
 * Builds, for one model object, a JSON tree of the Capella Semantic Browser's three views:
 * referenced (outgoing), current and referencing (incoming) elements. One content provider
 * factory, backed by a BasicSemanticBrowserModel, supplies one tree content provider per view.
 * Each provider is wrapped in a SemanticBrowserModelConverter created lazily on the first apply
 * call, so setModelTranslationScope must be called before apply. The node lists are sorted
 * recursively, stored in a SemanticBrowser POJO and turned into a Jackson tree, while objects the
 * scope rejects yield null.
 */
package fr.brarivan.perseus.client.capella;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.brarivan.perseus.client.api.IModelTranslationParticipant;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.capella.model.SemanticBrowser;
import fr.brarivan.perseus.client.capella.model.SemanticBrowserNode;
import fr.brarivan.perseus.client.capella.util.SemanticBrowserNodeComparator;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.core.ui.semantic.browser.content.provider.SemanticBrowserContentProviderFactory;

/**
 * An implementation of {@link IModelTranslationParticipant} providing the Capella Semantic Browser.
 */
public class PerseusServerModelTranslationParticipant implements IModelTranslationParticipant {

    /**
     * The identifier of this particular participant.
     */
    public static final String CAPELLA_SEMANTIC_BROWSER_PARTICIPANT_ID = "capella.semantic.browser";

    /**
     * Shared by all three converters; its model is set once in the constructor.
     */
    private final SemanticBrowserContentProviderFactory factory = new SemanticBrowserContentProviderFactory();

    private SemanticBrowserModelConverter outgoingConverter;

    private SemanticBrowserModelConverter incomingConverter;

    private SemanticBrowserModelConverter currentConverter;

    private IModelTranslationScope modelTranslationScope;

    public PerseusServerModelTranslationParticipant() {
        factory.setModel(new BasicSemanticBrowserModel());
    }

    @Override
    public void setModelTranslationScope(IModelTranslationScope modelTranslationScope) {
        this.modelTranslationScope = modelTranslationScope;
    }

    @Override
    public String getParticipantId() {
        return CAPELLA_SEMANTIC_BROWSER_PARTICIPANT_ID;
    }

    @Override
    public JsonNode apply(EObject object) {
        // Each converter is built once and then reused, capturing the scope held at that moment,
        // so a later setModelTranslationScope call does not reach existing converters.
        if (this.outgoingConverter == null) {
            this.outgoingConverter = new SemanticBrowserModelConverter(factory.getReferencedContentProvider(),
                    modelTranslationScope);
        }
        if (this.incomingConverter == null) {
            this.incomingConverter = new SemanticBrowserModelConverter(factory.getReferencingContentProvider(),
                    modelTranslationScope);
        }
        if (this.currentConverter == null) {
            this.currentConverter = new SemanticBrowserModelConverter(factory.getCurrentContentProvider(),
                    modelTranslationScope);
        }
        // The scope test comes after converter creation, so a null scope already fails in the
        // converters' requireNonNull.
        if (this.modelTranslationScope.test(object)) {
            ObjectMapper om = new ObjectMapper();
            SemanticBrowser sb = new SemanticBrowser();

            List<SemanticBrowserNode> outgoing = outgoingConverter.apply(object);
            sort(outgoing);
            sb.setOutgoing(outgoing);

            List<SemanticBrowserNode> current = currentConverter.apply(object);
            sort(current);
            sb.setCurrent(current);

            List<SemanticBrowserNode> incoming = incomingConverter.apply(object);
            sort(incoming);
            sb.setIncoming(incoming);

            // Serialises the POJO with default ObjectMapper settings; a new mapper is created on
            // each call.
            return om.valueToTree(sb);
        }
        return null;
    }

    /**
     * Sorts each level in place with SemanticBrowserNodeComparator, then descends depth-first; a
     * node whose children list is null is treated as a leaf.
     */
    private void sort(List<SemanticBrowserNode> nodes) {
        nodes.sort(SemanticBrowserNodeComparator.INSTANCE);
        for (SemanticBrowserNode node : nodes) {
            List<SemanticBrowserNode> children = node.getChildren();
            if (children != null) {
                sort(children);
            }
        }
    }
}
