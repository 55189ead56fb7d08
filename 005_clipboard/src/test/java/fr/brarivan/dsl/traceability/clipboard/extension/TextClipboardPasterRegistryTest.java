/*
 * Checks paster lookup through the extension registry. A private registry gets this plug-in's
 * plugin.xml, which declares the pasters extension point, plus two contributions in which one
 * paster overrides the other. The activator is started on proxy objects before findPaster is
 * called. findPaster returns the applicable paster that is not overridden, and nothing when no
 * paster accepts the text.
 */
package fr.brarivan.dsl.traceability.clipboard.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import fr.brarivan.dsl.traceability.clipboard.Activator;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** Pasting a link, the paster lookup: the registry reads this plug-in's extension point. */
class TextClipboardPasterRegistryTest {

	/**
	 * Used both to create the registry and to add each contribution.
	 */
	private static final Object TOKEN = new Object();

	@Test
	void findsThePasterForAUrlAndHonoursOverride() throws Exception {
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
		// Becomes the default registry, so the code under test reads these contributions.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		contribute(registry, Activator.PLUGIN_ID, new FileInputStream("plugin.xml"));
		// UrlPaster comes first, but OtherUrlPaster overrides it.
		contribute(registry, "a", pasters("<paster class='" + UrlPaster.class.getName() + "'/>"));
		// The override list has spaces around its names and an unknown class, x.Y. Entries must
		// therefore be trimmed, and the unknown name must not break the lookup.
		contribute(registry, "b", pasters("<paster class='" + OtherUrlPaster.class.getName() + "' override=' x.Y , "
				+ UrlPaster.class.getName() + "'/>"));
		new Activator().start(proxy(BundleContext.class, proxy(Bundle.class, null)));
		EObject target = EcoreFactory.eINSTANCE.createEObject();

		assertEquals(OtherUrlPaster.class, TextClipboardPasterRegistry.findPaster(target, "https://alm/req/1").get().getClass());
		// Text without that prefix is accepted by neither paster, giving an empty Optional.
		assertFalse(TextClipboardPasterRegistry.findPaster(target, "no url").isPresent());
	}

	/** An object of that interface answering value to every getter, null otherwise (OSGi is not running). */
	private static <T> T proxy(Class<T> type, Object value) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, method, args) -> method.getName().startsWith("get") ? value : null));
	}

	private static InputStream pasters(String elements) {
		// Wraps the elements in a minimal plugin document contributing to the pasters extension
		// point, encoded as UTF-8.
		return new ByteArrayInputStream(("<?xml version='1.0'?><?eclipse version='3.4'?><plugin>"
				+ "<extension point='fr.brarivan.dsl.traceability.clipboard.pasters'>" + elements + "</extension></plugin>")
						.getBytes(StandardCharsets.UTF_8));
	}

	private static void contribute(IExtensionRegistry registry, String id, InputStream xml) {
		// The id serves as contributor id, name and bundle name. false keeps the contribution from
		// being persisted, and the token must be the registry's own.
		registry.addContribution(xml, new RegistryContributor(id, id, null, null), false, id, null, TOKEN);
	}

	public static class UrlPaster implements TextClipboardPaster {
		@Override
		public String getCommandName() {
			return getClass().getSimpleName();
		}

		@Override
		public boolean canApply(EObject target, String content) {
			// Accepts by prefix alone and ignores the target.
			return content.startsWith("https://");
		}

		@Override
		public Optional<Command> getPasteCommand(EObject target, String content, Shell shell, IProgressMonitor monitor) {
			return Optional.empty();
		}
	}

	/**
	 * Behaves exactly like UrlPaster and differs only by class, which is what the lookup result is
	 * checked against.
	 */
	public static class OtherUrlPaster extends UrlPaster {
	}
}
