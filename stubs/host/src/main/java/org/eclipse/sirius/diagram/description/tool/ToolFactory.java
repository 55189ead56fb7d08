/*
 * Stand-in for Sirius's ToolFactory (Sirius is not served by any registry): creates the stand-in tool objects.
 */
package org.eclipse.sirius.diagram.description.tool;

import host.standins.emf.StandInPackages;

public interface ToolFactory {

	ToolFactory eINSTANCE = () -> (CreateView) StandInPackages.create("CreateView");

	CreateView createCreateView();
}
