/*
 * Supplies the tree shown in the link type dialog: a Traceability root lists its domains, and each
 * domain lists only those of its owned link types found in the set given at construction.
 * getElements also passes arrays and collections through as they are and gives nothing for any
 * other input, while getParent climbs through EMF containment.
 */
package fr.brarivan.dsl.traceability.sirius.util;

import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The default content provider for the dialog presenting link types to the user.
 * 
 */
public class LinkSelectionContentProvider implements ITreeContentProvider {

    /**
     * Link types outside this set never appear under a domain.
     */
    private final Set<LinkType> availableLinkTypes;

    /**
     * Constructor.
     * 
     * @param availableLinkTypes
     *            the set of {@link LinkType} available for the choosing dialog.
     */
    public LinkSelectionContentProvider(Set<LinkType> availableLinkTypes) {
        this.availableLinkTypes = Objects.requireNonNull(availableLinkTypes);
    }

    @Override
    public Object[] getElements(Object inputElement) {
        Object[] result;

        if (inputElement instanceof Object[]) {
            result = (Object[]) inputElement;
        } else if (inputElement instanceof Collection) {
            result = ((Collection<?>) inputElement).toArray();
        } else if (inputElement instanceof Traceability) {
            result = ((Traceability) inputElement).getDomains().toArray();
        } else {
            result = new Object[0];
        }

        return result;
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        Object[] children = new Object[0];
        if (parentElement instanceof Traceability) {
            children = ((Traceability) parentElement).getDomains().toArray();
        } else if (parentElement instanceof Domain) {
            // Keeps the owned link types that are in availableLinkTypes, in their owned order; for
            // example, owned [A, B, C] with available {C, A} gives [A, C].
            children = ((List<?>) ((Domain) parentElement).getOwnedLinkTypes().stream().filter(type -> availableLinkTypes.contains(type)).collect(Collectors.toList())).toArray();
        }
        return children;
    }

    @Override
    public Object getParent(Object element) {
        // Elements that are not EObjects have no parent; for an EObject the container is returned,
        // which is null at a root.
        if (element instanceof EObject) {
            return ((EObject) element).eContainer();
        }
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        boolean hasChildren = false;
        // A Traceability with no domains is shown as a leaf.
        if (element instanceof Traceability) {
            hasChildren = !((Traceability) element).getDomains().isEmpty();
        } else if (element instanceof Domain) {
            hasChildren = !((Domain) element).getOwnedLinkTypes().isEmpty();
        }
        return hasChildren;
    }
}
