package fr.brarivan.perseus.client.ui.drop;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.dsl.traceability.sirius.api.ModelObjectActionTarget;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.sirius.texttransfer.drop.support.drop.AbstractTextTransferDropSupport;
import fr.brarivan.sirius.texttransfer.drop.support.drop.EMFCommandProvider;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.ui.tools.api.views.common.item.ItemWrapper;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * Base class for Perseus drop support in Sirius layers and Properties views.
 */
public class PerseusDropSupport extends AbstractTextTransferDropSupport implements EMFCommandProvider {

	/**
	 * All the url matching settings will be computed when canHandle is called.
	 */
	List<UrlMatchingSettings> urlMatchingSettingsList;

	@Override
	public boolean canHandle(DropTargetEvent event) {
		// This runs before getUrl and getCommand for the same drop, because both read the stored
		// list. Until canHandle has run, HTML drops are not searched for a URL and no settings
		// reach the command.
		this.urlMatchingSettingsList = getAllUrlMatchingSettings(event);
		// The drop is accepted when at least one settings entry matches the URL. With no session
		// or no strategy the list is empty, so the result is false.
		return urlMatchingSettingsList.stream().anyMatch(cfg -> cfg.test(getUrl(event)));
	}

	/**
	 * Collects the url matching settings of the traceability strategy of the drop target's session.
	 * 
	 * @param event
	 * @return a List of {@link UrlMatchingSettings}
	 */
	private List<UrlMatchingSettings> getAllUrlMatchingSettings(DropTargetEvent event) {
		// A missing drop target, session or strategy gives an empty list, never null.
		return getResolvedDropTarget(event).flatMap(target -> Session.of(target.getSemanticTarget()))
				.flatMap(this::getTraceabilityStrategy).map(ITraceabilityStrategy::findAllUrlMatchingSettings)
				.orElseGet(Collections::emptyList);
	}

	private Optional<ITraceabilityStrategy> getTraceabilityStrategy(Session session) {
		// Passing true allows the plug-in that contributes the adapter to be activated. When no
		// adapter exists, the result is an empty Optional.
		return Optional.ofNullable(Adapters.adapt(session, ITraceabilityStrategy.class, true));
	}

	/**
	 * Get the URL from the DropTargetEvent.
	 * 
	 * @param event
	 * @return The Data if it is of type TextTransfer. Otherwise it extracts the Traceability URL if there is one in the
	 *         Data and returns it.
	 */
	private String getUrl(DropTargetEvent event) {
		String droppedData = (String) event.data;
		// Text data is used unchanged. Only data offered as HTML and not as text is searched for a
		// URL.
		if (!TextTransfer.getInstance().isSupportedType(event.currentDataType)
				&& HTMLTransfer.getInstance().isSupportedType(event.currentDataType)) {
			droppedData = extractUrl((String) event.data);
		}
		return droppedData;
	}

	/**
	 * Returns the whole match of the first pattern that matches, trying settings in list order and
	 * then patterns in order. Replacements are not applied here. When nothing matches, the HTML
	 * comes back unchanged.
	 */
	private String extractUrl(String htmlData) {
		List<UrlMatchingSettings> urlConfigs = this.urlMatchingSettingsList;
		for (UrlMatchingSettings config : urlConfigs) {
			for (UrlMatchingSettings.PatternAndReplacement pattern : config.getPatterns()) {
				Pattern pat = pattern.getPattern();
				Matcher matcher = pat.matcher(htmlData);
				if (matcher.find()) {
					return matcher.group();
				}
			}
		}
		return htmlData;
	}

	@Override
	public void execute(DropTargetEvent event) {
		EObject target = getTargetEObject(event).get();
		Session session = Session.of(target).get();
		// The command runs only when one is produced and it can execute. It runs on the session's
		// command stack, inside that session's editing domain.
		getCommand(event).filter(Command::canExecute).ifPresent(cmd -> {
			session.getTransactionalEditingDomain().getCommandStack().execute(cmd);

			// The success dialog appears only for drops on a Tree control. Other controls give no
			// feedback.
			if (event.getSource() instanceof DropTarget
					&& ((DropTarget) event.getSource()).getControl() instanceof Tree) {
				// indicate success
				MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
						Messages.PerseusDropSupport_SuccessTitle, Messages.PerseusDropSupport_SuccessText);
			}
		});
	}

	/**
	 * Indicate whether or not the given semantic element is supported as a drop target.
	 * 
	 * @param target
	 *            the semantic element to test
	 * @return <code>true</code> if the given object is supported as a drop target
	 */
	protected boolean isSupportedSemanticElement(EObject target) {
		return true; // True for any type of semantic element
	}

	@Override
	public Optional<Command> getCommand(DropTargetEvent event) {

		String droppedURL = getUrl(event);
		IModelObjectActionTarget target = getResolvedDropTarget(event).orElse(null);
		// Without a resolvable target no command is offered.
		if (target == null) {
			return Optional.empty();
		}
		/*
		 * need the shell whether the drop target is a Control, DropTarget, or Display
		 */
		Shell shell = getShell(event);

		// Uses the settings collected by canHandle for this drop.
		return new CreateTraceabilityLinkCommandProvider(
				droppedURL, target,
				urlMatchingSettingsList, shell
				).getCommand();
	}

	/**
	 * Shell lookup order: the DropTarget's control, the widget itself, the Control's shell, then
	 * the first shell whose bounds contain the drop point. After that comes the event display's
	 * active shell, then the current or default display's active shell.
	 */
	protected Shell getShell(DropTargetEvent event) {
		Shell shell = null;
		Widget widget = event.widget;
		if (widget instanceof DropTarget) {
			shell = ((DropTarget)widget).getControl().getShell();
		} else if (widget instanceof Shell) {
			shell = (Shell)widget;
		} else if (widget instanceof Control) {
			shell = ((Control) widget).getShell();
		} else {
			// last effort
			for (Shell s: event.display.getShells()) {
				if (s.getBounds().contains(event.x, event.y)) {
					shell = s;
					break;
				}
			}
		}
		shell = Optional.ofNullable(shell).orElseGet(() ->
				Optional.ofNullable(event.display.getActiveShell()).orElseGet(() ->
					Optional.of(Display.getCurrent()).orElse(Display.getDefault()).getActiveShell()
				)
		);
		return shell;
	}

	@Override
	protected Optional<EObject> resolveSemanticTarget(Object o) {
		// The resolved semantic element is passed through the traceability plug-in's
		// adaptSelection.
		return super.resolveSemanticTarget(o)
				.map(TraceabilitySiriusPlugin.getPlugin()::adaptSelection);

	}
	@Override
	public Optional<EObject> getTargetEObject(DropTargetEvent event) {
		Optional<EObject> target = super.getTargetEObject(event);
		// Fallback for tree items that wrap a DRepresentationDescriptor, so representations can
		// also take drops.
		if (! target.isPresent()
				&& event.item != null
				&& event.item.getData() instanceof ItemWrapper
				&& ( (ItemWrapper) event.item.getData() ).getWrappedObject() instanceof DRepresentationDescriptor) {
			target = Optional.of((DRepresentationDescriptor)( (ItemWrapper) event.item.getData() ).getWrappedObject());
		}
		return target;
	}

	private Optional<IModelObjectActionTarget> getResolvedDropTarget(DropTargetEvent event) {
		EObject target = getTargetEObject(event).orElse(null);
		DSemanticDecorator graphicalTarget = null;
		// The graphical target is kept only for Sirius decorators. When the semantic target cannot
		// be resolved, the decorator itself is used.
		if (target instanceof DSemanticDecorator) {
			graphicalTarget = (DSemanticDecorator) target;
			target = resolveSemanticTarget(graphicalTarget).orElse(target);
		}
		if (target != null) {
			return Optional.of(new ModelObjectActionTarget(target, graphicalTarget));
		}
		return Optional.empty();
	}

}
