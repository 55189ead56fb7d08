package fr.brarivan.perseus.client.ui.initializer;

public class OslcQMInitializer extends AbstractDomainInitializer {

	public OslcQMInitializer() {
		super("http://open-services.net/ns/qm#");
	}

}
