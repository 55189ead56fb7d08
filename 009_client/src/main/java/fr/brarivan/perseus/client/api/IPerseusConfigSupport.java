package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.util.ModelURI;

import java.util.Optional;

/**
 * The find methods return an empty Optional when nothing matches. getConfigFromModelURI has no
 * Optional, so call it only where a matching config is expected.
 */
public interface IPerseusConfigSupport {

    /**
     * Finds a config depending on the given {@code modelURI}.
     * 
     * @param modelURI
     *            The modelURI of the config
     * @return the config matching the provided modelURI if it exists
     */
    Optional<? extends IPerseusServerConfig> findConfigFromModelURI(ModelURI modelURI);

    /**
     * Finds a config from its name
     * 
     * @param name
     *            the name to search for
     * @return the config matching the proved name if one exists
     */
    Optional<? extends IPerseusServerConfig> findConfig(String name);

    /**
     * Gets the config depending on the given {@code modelURI}.
     * 
     * @param modelURI
     *            The modelURI of the config
     * @return the config matching the provided modelURI
     */
    IPerseusServerConfig getConfigFromModelURI(ModelURI modelURI);

}
