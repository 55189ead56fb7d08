/*
 * Stand-in (implementation part) for EMF Transaction's editing domain: not the real library.
 * Its command stack executes a command, collects the notifications raised meanwhile, offers them to
 * the pre-commit listeners (whose returned commands run in the same "transaction" and are undone with
 * it), then to the post-commit listeners. Only the notifications a listener's filter accepts are
 * passed; listeners with no matching notification are not called.
 */
package org.eclipse.emf.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

	private final List<ResourceSetListener> listeners = new CopyOnWriteArrayList<>();

	private final List<Notification> collected = new ArrayList<>();

	private boolean inTransaction;

	TransactionalEditingDomainImpl(AdapterFactory adapterFactory, ResourceSet resourceSet) {
		super(adapterFactory, null, resourceSet);
		this.commandStack = new TransactionalCommandStack();
		// lets AdapterFactoryEditingDomain.getEditingDomainFor(eObject) find this domain
		resourceSet.eAdapters().add(new EditingDomainProvider(this));
		resourceSet.eAdapters().add(new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				if (inTransaction && !notification.isTouch()) {
					collected.add(notification);
				}
			}
		});
	}

	@Override
	public void addResourceSetListener(ResourceSetListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeResourceSetListener(ResourceSetListener listener) {
		listeners.remove(listener);
	}

	private List<Notification> filter(ResourceSetListener listener, List<Notification> notifications) {
		NotificationFilter filter = listener.getFilter();
		List<Notification> result = new ArrayList<>();
		for (Notification n : notifications) {
			if (filter == null || filter.matches(n)) {
				result.add(n);
			}
		}
		return result;
	}

	/** Runs the pre-commit listeners; returns the trigger commands they gave, already executed. */
	private List<Command> precommit() throws RollbackException {
		List<Command> triggers = new ArrayList<>();
		List<Notification> notifications = new ArrayList<>(collected);
		for (ResourceSetListener listener : listeners) {
			if (listener.isPostcommitOnly()) {
				continue;
			}
			List<Notification> accepted = filter(listener, notifications);
			if (!accepted.isEmpty()) {
				Command trigger = listener.transactionAboutToCommit(new ResourceSetChangeEvent(this, accepted));
				if (trigger != null && trigger.canExecute()) {
					trigger.execute();
					triggers.add(trigger);
				}
			}
		}
		return triggers;
	}

	private void postcommit(List<Notification> notifications) {
		for (ResourceSetListener listener : listeners) {
			if (listener.isPrecommitOnly()) {
				continue;
			}
			List<Notification> accepted = filter(listener, notifications);
			if (!accepted.isEmpty()) {
				listener.resourceSetChanged(new ResourceSetChangeEvent(this, accepted));
			}
		}
	}

	private class TransactionalCommandStack extends BasicCommandStack {

		/** One command at a time (other threads wait); the post-commit listeners run after it. */
		@Override
		public void execute(Command command) {
			transaction(() -> commit(command), () -> {
				// nested: part of the running transaction
				if (command != null && command.canExecute()) {
					command.execute();
				}
			});
		}

		@Override
		public void undo() {
			transaction(super::undo, super::undo);
		}

		@Override
		public void redo() {
			transaction(super::redo, super::redo);
		}

		/**
		 * Executes the command, then the pre-commit listeners. A command that was not executed, or that
		 * a pre-commit listener rolled back, leaves no notifications for the post-commit listeners.
		 */
		private void commit(Command command) {
			int before = top;
			super.execute(command);
			if (top == before) {
				collected.clear(); // not executed
				return;
			}
			List<Command> triggers;
			try {
				triggers = precommit();
			} catch (RollbackException e) {
				undo();
				commandList.subList(top + 1, commandList.size()).clear();
				handleError(e);
				collected.clear();
				return;
			}
			if (!triggers.isEmpty()) {
				List<Command> parts = new ArrayList<>();
				parts.add(command);
				parts.addAll(triggers);
				CompoundCommand all = new CompoundCommand(command.getLabel(), parts);
				commandList.set(top, all);
				mostRecentCommand = all;
			}
		}

		/**
		 * Runs work as one transaction, collecting its notifications for the post-commit listeners, or
		 * runs nested within the transaction already running.
		 */
		private void transaction(Runnable work, Runnable nested) {
			List<Notification> notifications;
			synchronized (this) {
				if (inTransaction) {
					nested.run();
					return;
				}
				inTransaction = true;
				collected.clear();
				try {
					work.run();
					notifications = new ArrayList<>(collected);
				} finally {
					inTransaction = false;
					collected.clear();
				}
			}
			postcommit(notifications);
		}
	}
}
