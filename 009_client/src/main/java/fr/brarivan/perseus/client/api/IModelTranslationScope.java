package fr.brarivan.perseus.client.api;

import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Interface able to compute a model scope. For now, all models are computed by file resources. They should not contain
 * elements from other resources than them. To designate the model, a unique id is used.
 *
 */
public interface IModelTranslationScope extends Predicate<EObject> {

    /**
     * Lets a scope be passed wherever a Predicate<EObject> is expected, for example to
     * Stream.filter. No default is given, so each implementation defines how this relates to
     * isInModel(EObject).
     */
    @Override
    boolean test(EObject semanticElement);

    /**
     * Returns <code>true</code> if and only if the given {@code resource} is part of the current model scope.
     * 
     * @param resource
     *            The resource for which this model scope should be queried.
     * @return <code>true</code> if and only if the given {@code resource} is part of the current model scope.
     */
    boolean isInModel(Resource resource);

    /**
     * Returns <code>true</code> if and only if the given {@code semanticElement}, is part of the current model scope.
     * 
     * @param semanticElement
     *            The element for which this model scope should be queried.
     * @return <code>true</code> if and only if the given {@code semanticElement}, is part of the current model scope.
     */
    boolean isInModel(EObject semanticElement);

    /**
     * Returns the semantic identifier of the given {@code semanticElement}.
     * <p>
     * If the given {@code semanticElement} is {@link #isInModel(EObject) in this model translation scope}, it may still
     * not be part of the {@link IModelDataProvider} that created this model translation scope as its children, if
     * specified.
     * </p>
     * 
     * @param semanticElement
     *            The object on which this model scope should be queried.
     * @return The semantic identifier of the {@code semanticElement} or <code>null</code> if no such identifier exists.
     */
    String getId(EObject semanticElement);

}
