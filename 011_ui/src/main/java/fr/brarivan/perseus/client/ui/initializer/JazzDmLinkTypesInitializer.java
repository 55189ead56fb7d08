package fr.brarivan.perseus.client.ui.initializer;

public class JazzDmLinkTypesInitializer extends AbstractDomainInitializer {

	public JazzDmLinkTypesInitializer() {
		super("http://jazz.net/ns/dm/linktypes#");
	}

}
