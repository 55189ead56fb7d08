/*
 * Checks applied property values in two ways: through the browser queries that list a Capella
 * element's applied groups and values, and through the participant that turns the element into its
 * semantic browser JSON. The fields and the constructor build one graph, in which a component
 * applies the value mass and the group g1, and g1 owns the group g2 and the value color. Neither
 * test changes this graph. The second test first installs its own extension registry, so that the
 * participant can find the host's category contribution.
 */
package fr.brarivan.perseus.client.capella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import fr.brarivan.dsl.traceability.sirius.SampleSession;
import fr.brarivan.dsl.traceability.sirius.TestSessions;
import fr.brarivan.perseus.client.capella.browser.queries.CapellaElementAllAppliedPropertyValues;
import fr.brarivan.perseus.client.capella.browser.wrapper.SemanticBrowserCapellaWrap;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import host.standins.emf.StandInPackages;

import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.Test;
import org.polarsys.capella.core.data.capellacore.CapellaElement;

/**
 * Applied property values in the semantic browser, and their publication, on a component applying a
 * value "mass" and a group g1 (owning group g2 and value "color").
 */
class SemanticBrowserTest {

	/**
	 * Instance fields, so JUnit builds a fresh graph for each test method.
	 */
	private final EObject mass = value("mass", "12");

	private final EObject color = value("color", "red");

	private final EObject g1 = StandInPackages.create("PropertyValueGroup");

	private final EObject g2 = StandInPackages.create("PropertyValueGroup");

	private final CapellaElement component = (CapellaElement) StandInPackages.create("Component");

	SemanticBrowserTest() {
		// g1's nested group and its own value, which the children query returns with the group
		// first.
		SampleSession.set(g1, "ownedPropertyValueGroups", List.of(g2));
		SampleSession.set(g1, "ownedPropertyValues", List.of(color));
		SampleSession.set(component, "ownedPropertyValues", List.of(mass));
		SampleSession.set(component, "ownedPropertyValueGroups", List.of(g1));
		// The applied features hold mass and g1; the first test expects g1 back before mass,
		// although mass is set first.
		SampleSession.set(component, "appliedPropertyValues", List.of(mass));
		SampleSession.set(component, "appliedPropertyValueGroups", List.of(g1));
	}

	@Test
	void appliedPropertyValuesQueriesGiveGroupsThenWrappedValues() {
		// The query returns groups as themselves and values wrapped, so values are compared
		// through unwrap, which gives Optional.of the wrapped object.
		List<Object> applied = new CapellaElementAllAppliedPropertyValues().compute(component);
		assertEquals(g1, applied.get(0));
		assertEquals(Optional.of(mass), SemanticBrowserCapellaWrap.unwrap(applied.get(1)));
		assertEquals(2, applied.size());

		List<Object> children = new CapellaElementAllAppliedPropertyValues.PropertyValueGroupChildrenQuery().compute(g1);
		assertEquals(g2, children.get(0));
		assertEquals(Optional.of(color), SemanticBrowserCapellaWrap.unwrap(children.get(1)));
		assertEquals(2, children.size());
	}

	@Test
	void participantTurnsAnElementIntoItsSemanticBrowserJson() throws Exception {
		// The semantic browser category this plug-in contributes to the host's extension point.
		Object token = new Object();
		// A fresh registry guarded by a private token, made the default so that the participant's
		// extension lookups see only the two contributions added below.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		// The host stub declares the extension point, and this plug-in's plugin.xml contributes
		// the Applied Property Values category to it.
		registry.addContribution(new FileInputStream("../stubs/host/plugin.xml"),
				new RegistryContributor("h", "host.standins", null, null), false, "h", null, token);
		registry.addContribution(new FileInputStream("plugin.xml"),
				new RegistryContributor("c", PerseusClientCapellaPlugin.PLUGIN_ID, null, null), false, "c", null, token);
		Session session = TestSessions.open(Map.of("test.capella", component));
		PerseusServerModelTranslationParticipant participant = new PerseusServerModelTranslationParticipant();
		// The participant needs a scope before apply; here it is the session that holds the
		// component under test.capella.
		participant.setModelTranslationScope(new SessionModelTranslationScope(session));

		JsonNode json = participant.apply(component);

		// Only the current list is expected; no incoming or outgoing key is written for this
		// element.
		assertFalse(json.has("incoming") || json.has("outgoing"));
		JsonNode category = json.get("current").get(0);
		assertEquals("C", category.get("type").asText());
		assertEquals("Applied Property Values", category.get("name").asText());
		// In the category, the group comes before mass. The group is written as a model object
		// reference O by its id; mass is written as a primitive P.
		JsonNode group = category.get("children").get(0);
		assertEquals("O", group.get("type").asText());
		assertEquals(EcoreUtil.getID(g1), group.get("uid").asText());
		// g2 is referenced by id, as g1 is, and color appears as a text entry whose name contains
		// the value's name.
		assertEquals(EcoreUtil.getID(g2), group.get("children").get(0).get("uid").asText());
		assertTrue(group.get("children").get(1).get("name").asText().contains("color"));
		assertEquals("P", category.get("children").get(1).get("type").asText());
		assertTrue(category.get("children").get(1).get("name").asText().contains("mass"));
	}

	/**
	 * Builds a string property value; its name is what the test looks for in a primitive's JSON
	 * text.
	 */
	private static EObject value(String name, String value) {
		EObject result = StandInPackages.create("StringPropertyValue");
		SampleSession.set(result, "name", name);
		SampleSession.set(result, "value", value);
		return result;
	}
}
