package fr.brarivan.perseus.client.ui.initializer;

public class OslcRMInitializer extends AbstractDomainInitializer {

	public OslcRMInitializer() {
		super("http://open-services.net/ns/rm#");
	}

}
