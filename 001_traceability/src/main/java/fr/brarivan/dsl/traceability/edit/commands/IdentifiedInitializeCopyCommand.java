package fr.brarivan.dsl.traceability.edit.commands;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Copies an owner's attributes except those marked as ID, and copies no references. The copy keeps
 * whatever ID values it was created with rather than taking the source's.
 */
public class IdentifiedInitializeCopyCommand extends InitializeCopyCommand {

    public IdentifiedInitializeCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper copyHelper) {
        super(domain, owner, copyHelper);
    }

    /**
     * This returns the attributes of our owner that can be copied, leaving out ID attributes.
     */
    @Override
    protected Collection<? extends EAttribute> getAttributesToCopy() {
        // The superclass decides which attributes can be copied. This only removes the ones whose
        // isID() is true.
        List<? extends EAttribute> result = super.getAttributesToCopy().stream().filter(att -> !att.isID())
                .collect(Collectors.toList());
        return result;
    }

    /**
     * This returns an empty collection, so that no references of the owner are copied.
     */
    @Override
    protected Collection<? extends EReference> getReferencesToCopy() {
        // With an empty list, the copy points to nothing the source pointed to, not even objects
        // copied alongside it.
        return Collections.emptyList();
    }

}
