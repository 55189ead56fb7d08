package fr.brarivan.perseus.client.ui.initializer;

public class OslcConfigInitializer extends AbstractDomainInitializer {

	public OslcConfigInitializer() {
		super("http://open-services.net/ns/config#");
	}

}
