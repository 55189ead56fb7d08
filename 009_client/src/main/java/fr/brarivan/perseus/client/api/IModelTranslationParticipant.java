package fr.brarivan.perseus.client.api;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface to contribute data translation to JSON for a given semantic model element.
 *
 */
public interface IModelTranslationParticipant extends Function<EObject, JsonNode> {

    /**
     * Second step of the participant initialization.
     * 
     * @param scope The model scope of the participant to attach. Must not attach a scope twice.
     */
    void setModelTranslationScope(IModelTranslationScope scope);

    /**
     * Returns the unique id of the participant for current translation session (no other participant with the same id
     * can be used, in order to allow filtering when requesting translation).
     * 
     * @return the unique id of the participant.
     */
    String getParticipantId();

    /**
     * Returns the JSON translation contributed by this participant for the given semantic element.<br>
     * If a semantic element is out of definition range of the participant, then the participant shall return
     * null.
     */
    @Override
    JsonNode apply(EObject semanticElement);

}
