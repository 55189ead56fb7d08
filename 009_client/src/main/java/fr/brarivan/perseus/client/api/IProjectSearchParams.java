package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.impl.project.ProjectSearchPageParam;

import java.util.Optional;

/**
 * Defines the search parameters for the searching the available list of projects and project members.
 * 
 *
 */
public interface IProjectSearchParams {

    /**
     * When required, a window allows to load the data in aggregated pages, to improve the user experience for heavy
     * queries.
     * 
     * @return {@link Optional} a {@link ProjectSearchPageParam} indicating which page to return.
     */
    Optional<ProjectSearchPageParam> getPageParam();

    /**
     * Optionally, allows to search for project name containing some str.
     * 
     * @return {@link Optional} a {@link String} filter of project name to be compared using contains().
     */
    Optional<String> getProjectNameContainsParam();
}
