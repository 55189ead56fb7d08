/*
 * Stand-in for EMF Transaction's ResourceSetListener (not the real library): told by the stand-in
 * editing domain's command stack of the notifications its filter accepts, before (pre-commit) and
 * after (post-commit) each command.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

public interface ResourceSetListener {

	NotificationFilter getFilter();

	Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException;

	void resourceSetChanged(ResourceSetChangeEvent event);

	boolean isAggregatePrecommitListener();

	boolean isPrecommitOnly();

	boolean isPostcommitOnly();
}
