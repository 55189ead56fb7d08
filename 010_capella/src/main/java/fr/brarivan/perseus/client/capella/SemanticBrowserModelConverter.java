/*
 * Walks one Semantic Browser content provider's tree from a given object and turns each wrapper
 * into a node POJO. Categories become Category, wrapped model objects become either a Primitive
 * label or a ModelObjectRef uid, and raw values become Primitive. The provider is first given the
 * object as its input, then its top-level children form the result list while collectChildren
 * recurses depth-first to attach descendants. A child that is not a BrowserElementWrapper, or that
 * getJsonObjet maps to nothing, is dropped together with its whole subtree.
 */
package fr.brarivan.perseus.client.capella;

import fr.brarivan.perseus.client.api.EObjectWrapperMetamodel;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.capella.browser.wrapper.SemanticBrowserCapellaWrap;
import fr.brarivan.perseus.client.capella.model.Category;
import fr.brarivan.perseus.client.capella.model.ModelObjectRef;
import fr.brarivan.perseus.client.capella.model.Primitive;
import fr.brarivan.perseus.client.capella.model.SemanticBrowserNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.BrowserElementWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.CategoryWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.EObjectWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.PrimitiveWrapper;

/**
 * Converter from Capella Semantic Browser to our POJOs, a.k.a. the JSON model.
 */
public class SemanticBrowserModelConverter implements Function<EObject, List<SemanticBrowserNode>> {

    private final ITreeContentProvider contentProvider;

    private final IModelTranslationScope translationScope;

    /**
     * Supplies the label providers used for objects of the wrapper metamodel; each converter owns
     * its own factory.
     */
    private final SemanticBrowserCapellaWrap.ModelEdit.WrapperItemProviderAdapterFactory wrapperAdapterFactory;

    public SemanticBrowserModelConverter(ITreeContentProvider contentProvider,
            IModelTranslationScope translationScope) {
        this.contentProvider = Objects.requireNonNull(contentProvider);
        this.translationScope = Objects.requireNonNull(translationScope);
        this.wrapperAdapterFactory = new SemanticBrowserCapellaWrap.ModelEdit.WrapperItemProviderAdapterFactory();
    }

    @Override
    public List<SemanticBrowserNode> apply(EObject object) {
        List<SemanticBrowserNode> result = new ArrayList<>();
        // Sets the object as the provider's input before any getChildren call; no viewer or old
        // input is passed.
        contentProvider.inputChanged(null, null, object);
        for (Object child : this.contentProvider.getChildren(object)) {
            if (child instanceof BrowserElementWrapper) {
                // Only converted nodes are kept, and recursion continues from the wrapper rather
                // than the node, because the provider is queried with its own wrapper objects.
                getJsonObjet((BrowserElementWrapper) child).ifPresent(node -> {
                    result.add(node);
                    collectChildren(child, node);
                });
            }
        }
        return result;
    }

    /**
     * ensureChildren is reached only when a child converts, so a node whose children all fail
     * conversion never has it called.
     */
    private void collectChildren(Object o, SemanticBrowserNode node) {
        for (Object child : this.contentProvider.getChildren(o)) {
            if (child instanceof BrowserElementWrapper) {
                getJsonObjet((BrowserElementWrapper) child).ifPresent(childNode -> {
                    node.ensureChildren().add(childNode);
                    collectChildren(child, childNode);
                });
            }
        }
    }

    private Optional<SemanticBrowserNode> getJsonObjet(BrowserElementWrapper wrapper) {
        SemanticBrowserNode result = null;
        // Example: a category wrapper named X yields a Category named X, while an EObjectWrapper
        // whose object is neither of the wrapper metamodel nor accepted by the scope yields empty
        // and is skipped with its subtree.
        if (wrapper instanceof CategoryWrapper) {
            CategoryWrapper cw = (CategoryWrapper) wrapper;
            Category c = new Category();
            c.setName(cw.getElement().getName());
            result = c;
        } else if (wrapper instanceof EObjectWrapper) {
            EObjectWrapper ow = (EObjectWrapper) wrapper;
            EObject o = ow.getElement();
            // Checked before the scope, so objects of the wrapper metamodel's EClass become text
            // labels even when the scope would also accept them.
            if (EObjectWrapperMetamodel.INSTANCE.getEClass().isInstance(o)) {
                Primitive p = new Primitive();
                IItemLabelProvider labelProvider = (IItemLabelProvider) this.wrapperAdapterFactory.adapt(o,
                        IItemLabelProvider.class);
                p.setName(labelProvider.getText(o));
                result = p;
            } else if (translationScope.test(o)) {
                ModelObjectRef mor = new ModelObjectRef();
                // References carry only the scope's id for the object, not its content.
                mor.setUid(translationScope.getId(o));
                result = mor;
            }
        } else if (wrapper instanceof PrimitiveWrapper) {
            PrimitiveWrapper pw = (PrimitiveWrapper) wrapper;
            Primitive p = new Primitive();
            // The raw value's toString becomes the name; for example an Integer 3 yields a
            // Primitive named "3".
            p.setName(pw.getElement().toString());
            result = p;
        }
        return Optional.ofNullable(result);
    }
}
