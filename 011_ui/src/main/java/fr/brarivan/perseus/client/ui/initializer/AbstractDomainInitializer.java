package fr.brarivan.perseus.client.ui.initializer;

import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IIdentified;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Adds one domain, identified by its namespace URI, to a session's traceability model by copying
 * it from the domains file bundled with this plug-in.
 */
public abstract class AbstractDomainInitializer implements ITraceabilityInitializer {

	private final String domainNsURI;

	protected AbstractDomainInitializer(String domainNsURI) {
		this.domainNsURI = Objects.requireNonNull(domainNsURI);
	}

	@Override
	public void accept(ITraceabilityInitializerContext context) {
		if (!context.getTraceability().isPresent()) {
			return;
		}

		final Traceability traceability = context.getTraceability().get();

		// Only valid domains count as existing, so a domain with the same URI that fails the
		// validity check does not block the copy.
		final Optional<Domain> existingDomain = traceability.getDomains().stream().filter(SessionTraceabilityStrategy::isValid)
				.filter(d -> this.domainNsURI.equals(d.getUri())).findFirst();
		if (existingDomain.isPresent()) {
			// log ignore duplicate
			PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client.ui",
					String.format("Ignored domain '%s' because it is already defined.", this.domainNsURI)));
		} else {
			// add the domain to the list
			final Traceability ref = loadDomainsFile();
			// If the bundled file holds no valid domain with this URI, nothing is added and
			// nothing is logged.
			ref.getDomains().stream().filter(SessionTraceabilityStrategy::isValid)
					.filter(d -> this.domainNsURI.equals(d.getUri())).findFirst().ifPresent(refDomain -> {
						// The copy leaves the bundled model untouched; fresh ids keep it from
						// sharing ids with the file or with earlier copies.
						final Domain copy = EcoreUtil.copy(refDomain);
						copy.setId(UUID.randomUUID().toString());
						// ensure each domain's item has a unique id
						for (final TreeIterator<EObject> iterator = copy.eAllContents(); iterator.hasNext();) {
							final EObject o = iterator.next();
							if (o instanceof IIdentified) {
								((IIdentified) o).setId(UUID.randomUUID().toString());
							}
						}
						traceability.getDomains().add(copy);
					});
		}

	}

	private Traceability loadDomainsFile() {
		final ResourceSet rs = new ResourceSetImpl();
		final Resource resource = rs.getResource(URI.createPlatformPluginURI(
				"fr.brarivan.perseus.client.ui/resources/OSLC_Domains.traceability", false), true);
		// Assumes the model root is the first object in the resource.
		return (Traceability) resource.getContents().get(0);
	}

	@Override
	public boolean test(ITraceabilityInitializerContext context) {
		final Optional<Traceability> traceability = context.getTraceability();
		// Returns false when a valid domain with this URI is present.
		if (traceability.isPresent() && !traceability.get().getDomains().stream()
				.filter(SessionTraceabilityStrategy::isValid)
				.noneMatch(domain -> this.domainNsURI.equals(domain.getUri()))) {
			// the domain is already defined
			return false;
		}
		return true;
	}

}
