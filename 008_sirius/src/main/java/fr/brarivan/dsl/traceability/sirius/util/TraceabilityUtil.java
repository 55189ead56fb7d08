/*
 * Offers static helpers for Sirius traceability: finding the traceability strategy adapted from an
 * object's session, and letting the user choose one link type. The choice skips the dialog when
 * exactly one type is available. Otherwise it shows a fully expanded tree of domains and their
 * allowed link types, and its validator accepts only a single link type.
 */
package fr.brarivan.dsl.traceability.sirius.util;

import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.provider.TraceabilityItemProviderAdapterFactory;

import java.util.Optional;
import java.util.Set;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public final class TraceabilityUtil {
    /**
     * @param context
     *            an EObject from a session with traceability section
     * @return an optional TraceabilityStrategy if the context is part of a session with traceability
     */
    public static Optional<ITraceabilityStrategy> getTraceabilityStrategy(EObject context) {
        // Empty when context has no session, and also empty when the session cannot be adapted,
        // because Optional.map turns a null result into empty; the true flag allows adaptation to
        // activate plugins.
        return Session.of(context).map(session -> Adapters.adapt(session, ITraceabilityStrategy.class, true));
    }

    private TraceabilityUtil() {

    }

    /**
     * @param traceability
     *            where to find the links
     * @param availableLinkTypes
     *            the link types available to the user
     * @param target
     *            the selected EObject
     * @param shell
     *            the shell to open the dialog on
     * @return the selected link type, or an empty optional if none was selected
     */

    public static Optional<LinkType> selectLinkType(Traceability traceability, Set<LinkType> availableLinkTypes, EObject target, Shell shell) {
        LinkType result = null;
        // A single available type is returned without a dialog and without consulting traceability
        // or target; an empty set falls through to the dialog, which can then show only the
        // no-link message.
        if (availableLinkTypes.size() == 1) {
            result = availableLinkTypes.iterator().next();
        } else {
            final AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(new TraceabilityItemProviderAdapterFactory());
            final ITreeContentProvider contentProvider = new LinkSelectionContentProvider(availableLinkTypes);
            final ElementTreeSelectionDialog dlg = new ElementTreeSelectionDialog(shell, labelProvider, contentProvider) {
                @Override
                protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
                    // Expanding all levels shows the link types under their domains without the
                    // user opening each node.
                    final TreeViewer treeviewer = new TreeViewer(new Tree(parent, style));
                    treeviewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
                    return treeviewer;
                }
            };
            dlg.setTitle(Messages.TraceabilityUtil_DialogTitle);
            dlg.setHelpAvailable(false);
            dlg.setAllowMultiple(false);
            dlg.setValidator(new ISelectionStatusValidator() {

                @Override
                public IStatus validate(Object[] selection) {
                    // OK is enabled only when exactly one LinkType is selected; selecting a domain
                    // or nothing gives an error status whose text depends on whether any type is
                    // available.
                    if (!(selection.length == 1 && selection[0] instanceof LinkType)) {
                        String msg;
                        if (availableLinkTypes.size() == 0) {
                            // The message is formatted with the target's EClass name, or the
                            // literal text null when there is no target.
                            msg = String.format(Messages.TraceabilityUtil_NoLinkAvailable, Optional.ofNullable(target).map(EObject::eClass).map(ENamedElement::getName).orElse("null"));
                        } else
                            msg = Messages.TraceabilityUtil_InvalidSelection;
                        return new Status(IStatus.ERROR, "fr.brarivan.dsl.traceability.sirius.util", msg);
                    }
                    return Status.OK_STATUS;
                }

            });
            // LinkSelectionContentProvider.getElements turns this Traceability input into its
            // domains.
            dlg.setInput(traceability);

            if (dlg.open() == ElementTreeSelectionDialog.OK) {
                final Object[] results = dlg.getResult();
                // Cancelling or getting an empty result leaves result null, so the caller receives
                // an empty Optional; the cast holds because the validator permits OK only for a
                // LinkType.
                if (results != null && results.length > 0) {
                    result = (LinkType) results[0];
                }
            }
        }
        return Optional.ofNullable(result);
    }
}
