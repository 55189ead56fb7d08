package fr.brarivan.perseus.client.ui.initializer;

public class OslcCMInitializer extends AbstractDomainInitializer {

	public OslcCMInitializer() {
		super("http://open-services.net/ns/cm#");
	}

}
