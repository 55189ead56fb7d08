/*
 * Answers two expression tests on a workspace file from the traceability of its open session.
 * "isPublishing" checks whether a pending publication exists. "isPublishJobRunning" also asks the
 * publication result job registry whether it holds a job for that publication's job id. Both
 * chains go from file to session to traceability through findTraceability, and each step that
 * yields nothing ends the chain as false.
 */
package fr.brarivan.perseus.client.ui.propertytesters;

import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPublicationResultJobRegistry;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.util.PerseusSessionUtil;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.sirius.business.api.session.Session;

/**
 * A {@link PropertyTester} used to determine whether a model is currently known to be pending
 * publication (as per the session model traceability).
 *
 */
public class IsPublishingPropertyTester extends PropertyTester {

	private static final String PROP_IS_PUBLISHING = "isPublishing";

	private static final String PROP_IS_JOB_RUNNING = "isPublishJobRunning";

	private final ISessionSupport sessionSupport;

	/**
	 * Consulted only for the job-running property; the default constructor takes it from
	 * PerseusClientPlugin, and requireNonNull rejects a null one.
	 */
	private final IPublicationResultJobRegistry publicationResultJobRegistry;

	public IsPublishingPropertyTester() {
		this(new PerseusSessionUtil(), //
				PerseusClientPlugin.getPlugin().getPublicationJobRegistry());
	}

	public IsPublishingPropertyTester(ISessionSupport sessionSupport,
			IPublicationResultJobRegistry publicationResultJobRegistry) {
		this.sessionSupport = Objects.requireNonNull(sessionSupport);
		this.publicationResultJobRegistry = Objects.requireNonNull(publicationResultJobRegistry);
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean test = false;
		if (receiver instanceof IFile) {
			final IFile iFile = (IFile) receiver;
			if (PROP_IS_PUBLISHING.equals(property)) {
				// A null pending publication makes map yield an empty Optional, so a traceability
				// with nothing pending gives false.
				test = sessionSupport.findOpenSession(iFile) //
						.flatMap(this::findTraceability) //
						.map(Traceability::getPendingPublication) //
						.isPresent();
			} else if (PROP_IS_JOB_RUNNING.equals(property)) {
				// No session, no traceability, no pending publication or a null job id each empty
				// the chain and end in orElse(false).
				test = sessionSupport.findOpenSession(iFile) //
						.flatMap(this::findTraceability) //
						.map(Traceability::getPendingPublication) //
						.map(Publication::getJobId) //
						.map(publicationResultJobRegistry::hasPublicationResultJob) //
						.orElse(false);
			}
			// For an IFile with an unrecognised property, test is still false here, so an expected
			// false turns the result into true.
			if (expectedValue instanceof Boolean) {
				// Compare the test result with the expected value
				final Boolean exp = (Boolean) expectedValue;
				test = test == exp.booleanValue();
			}
		}
		return test;
	}

	/**
	 * Adapts the session to ITraceabilityStrategy and asks it for the traceability model; being
	 * protected, a subclass can replace this lookup.
	 */
	protected Optional<Traceability> findTraceability(Session s) {
		return Adapters.adapt(s, ITraceabilityStrategy.class) //
				.findTraceability();
	}

}
