/*
 * Lets the user pick one project from a paged, filterable table of projects fetched from a server
 * through the plugin's data fetcher. When the page is shown, it registers itself on its own
 * property-change support and fetches the first page. The Filter button repeats that fetch, and
 * the Previous and Next buttons fetch with a cursor taken from the current window. Each fetch runs
 * in a progress dialog and first clears the stored SearchWindow, then stores the new one. Each
 * change of the stored window fires a "projectsWindow" event that refills the table and updates
 * the buttons. Selecting or checking a row sets the selected project, and validatePage turns that
 * into page completion.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.api.SearchWindow;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.impl.project.BasicProjectSearchParams;
import fr.brarivan.perseus.client.impl.project.ProjectSearchPageParam;
import fr.brarivan.perseus.client.impl.project.SearchPageMode;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.labels.ProjectLabelProvider;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Receives its server config through IServerConfigPage and listens to its own
 * PropertyChangeSupport so that window changes drive the table.
 */
public class SelectProjectPage extends WizardPage implements IServerConfigPage, PropertyChangeListener {
    /**
     * Stays null until a row is selected, and null keeps the page incomplete with an error
     * message.
     */
    private ProjectRefDTO selectedProject;
    private PerseusServerConfig config;
    private Table table;
    private CheckboxTableViewer tableViewer;
    private Text txtProjectNameContains;
    /**
     * Current page of results with its cursors; it is null before the first fetch and while a
     * fetch runs, and computeSearchparams reads its cursors.
     */
    private SearchWindow<ProjectRefDTO> projectsWindow;
    /**
     * The page is registered as a listener only while visible, so a window stored while hidden
     * leaves the table untouched.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private Button btnFilter;
    private Button btnPrevPage;
    private Button btnNextPage;

    /**
     * Create the wizard page.
     */
    public SelectProjectPage() {
        super("selectProjectPage"); //$NON-NLS-1$

        // The page starts incomplete because no project can be selected yet.
        setPageComplete(false);
        setTitle(Messages.SelectProjectPage_Title);
        setDescription(Messages.SelectProjectPage_Desc);
    }

    public PerseusServerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PerseusServerConfig config) {
        this.config = config;
        // validatePage looks only at selectedProject, so this re-applies the current completion
        // state and error message.
        validatePage();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // The listener is added before fetching so the resulting window change reaches
            // onProjectWindowChange; a null mode requests the first page with no cursor.
            this.pcs.addPropertyChangeListener(this);
            fetchExistingProjects(null);
        } else {
            this.pcs.removePropertyChangeListener(this);
        }
        super.setVisible(visible);
    }

    /**
     * Create contents of the wizard page.
     * 
     * @param parent
     */
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NULL);

        setControl(container);
        // Two columns: the label and filter box share the first row, the table spans both columns,
        // and an empty label and the paging buttons form the last row.
        container.setLayout(new GridLayout(2, false));

        Label lblNewLabel = new Label(container, SWT.NONE);
        lblNewLabel.setText("Project name contains:");

        createFilterComposite(container);

        createTableContainer(container);
    }

    private void createFilterComposite(Composite container) {
        final Composite compFilter = new Composite(container, SWT.NONE);
        compFilter.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        final GridLayout grid_compFilter = new GridLayout(2, false);
        compFilter.setLayout(grid_compFilter);

        txtProjectNameContains = new Text(compFilter, SWT.BORDER);
        txtProjectNameContains.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        btnFilter = new Button(compFilter, SWT.NONE);
        btnFilter.setText("Filter");
        btnFilter.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                fetchExistingProjects(null);
            }
        });
    }

    private void createTableContainer(Composite container) {
        Composite tableContainer = new Composite(container, SWT.NONE);
        tableContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        tableContainer.setLayout(new FillLayout(SWT.HORIZONTAL));
        {
            // SINGLE limits selection to one row, and the selection listener below keeps the check
            // marks in step with it.
            table = new Table(tableContainer, SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION | SWT.SINGLE);
            this.tableViewer = new CheckboxTableViewer(table);
            table.setLinesVisible(true);
            table.setHeaderVisible(true);
            TableViewerColumn tableViewerColName = new TableViewerColumn(tableViewer, SWT.NONE);
            TableColumn tblclmnName = tableViewerColName.getColumn();
            tblclmnName.setWidth(300);
            tblclmnName.setText(Messages.SelectProjectPage_ColLbl_Name);
            tableViewerColName.setLabelProvider(new ProjectLabelProvider(ProjectLabelProvider.ProjectField.NAME));

            TableViewerColumn tableViewerColId = new TableViewerColumn(tableViewer, SWT.NONE);
            TableColumn tblclmnId = tableViewerColId.getColumn();
            tblclmnId.setWidth(261);
            tblclmnId.setText(Messages.SelectProjectPage_ColLbl_Visibility);
            tableViewerColId.setLabelProvider(new ProjectLabelProvider(ProjectLabelProvider.ProjectField.VISIBILITY));
        }

        // Empty placeholder fills the first grid cell so the paging buttons land right-aligned in
        // the second column.
        new Label(container, SWT.NONE);

        Composite tableButtons = new Composite(container, SWT.NONE);
        tableButtons.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 1, 1));
        tableButtons.setLayout(new FillLayout(SWT.HORIZONTAL));
        this.btnPrevPage = new Button(tableButtons, SWT.NONE);
        this.btnPrevPage.setText("< Previous");
        this.btnPrevPage.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                fetchExistingProjects(SearchPageMode.before);
            }
        });

        btnNextPage = new Button(tableButtons, SWT.NONE);
        btnNextPage.setText("Next >");
        btnNextPage.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                fetchExistingProjects(SearchPageMode.after);
            }
        });

        // Checking a box is turned into a selection, so the selection listener alone decides which
        // row is checked and which project is chosen.
        tableViewer.addCheckStateListener(evt -> tableViewer.setSelection(new StructuredSelection(evt.getElement())));
        tableViewer.addSelectionChangedListener(evt -> {
            // All checks are cleared first so at most the selected row stays checked; an empty
            // selection clears the selected project.
            tableViewer.setAllChecked(false);
            if (tableViewer.getStructuredSelection().isEmpty()) {
                setSelectedProject(null);
            } else {
                ProjectRefDTO project = (ProjectRefDTO) tableViewer.getStructuredSelection().getFirstElement();
                tableViewer.setChecked(project, true);
                setSelectedProject(project);
            }
        });
        // ArrayContentProvider accepts the List of results that onProjectWindowChange sets as
        // input.
        tableViewer.setContentProvider(new ArrayContentProvider());
    }

    public ProjectRefDTO getSelectedProject() {
        return selectedProject;
    }

    public void setSelectedProject(ProjectRefDTO project) {
        this.selectedProject = project;
        validatePage();
    }

    private void validatePage() {
        if (selectedProject == null) {
            setPageComplete(false);
            setErrorMessage(Messages.SelectProjectPage_MissingProject);
        } else {
            setPageComplete(true);
            setErrorMessage(null);
        }
    }

    private void fetchExistingProjects(SearchPageMode pageMode) {
        // Parameters must be computed before the window is cleared, since clearing empties the
        // table input and nulls the cursors that paging reads.
        BasicProjectSearchParams searchParams = computeSearchparams(pageMode);

        // Clearing fires a change, while the page is visible, that empties the table and disables
        // Filter, Previous and Next until the fetch ends.
        setProjectsWindow(null);
        try {
            ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(getShell());
            // fork=true runs the lambda off the UI thread, which is why storing the result goes
            // back through syncExec; cancelable=true shows a Cancel button.
            progressDialog.run(true, true, monitor -> {
                // 100 units: 20 reported up front, 60 handed to the fetcher, and the rest cleared
                // in the finally block.
                SubMonitor progress = SubMonitor.convert(monitor, 100);
                try {
                    progress.subTask(Messages.SelectProjectPage_Fetching);
                    progress.worked(20);
                    final SearchWindow<ProjectRefDTO> newWindow = PerseusClientPlugin//
                            .getPlugin().getPerseusDataFetcher().getWritableProjects(getConfig(), searchParams,
                                    progress.split(60));
                    // The new window is stored on the display thread so the fired change and the
                    // table update happen there.
                    getContainer().getShell().getDisplay().syncExec(new Runnable() {
                        @Override
                        public void run() {
                            setProjectsWindow(newWindow);
                        }
                    });

                } catch (PerseusServerException | IOException e1) {
                    // Checked fetch failures are wrapped so the dialog rethrows them to the catch
                    // below.
                    throw new InvocationTargetException(e1);
                } finally {
                    progress.setWorkRemaining(0);
                }
            });
        } catch (InvocationTargetException e) {
            PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
            // The user sees the cause's message; Filter is re-enabled for a retry, while paging
            // stays disabled because the window is still null.
            setErrorMessage(e.getCause().getMessage());
            btnFilter.setEnabled(true);
        } catch (InterruptedException e) {
            // Filter is re-enabled here too, because the earlier clearing of the window disabled
            // it.
            setErrorMessage(Messages.SelectProjectPage_Interrupted);
            btnFilter.setEnabled(true);
        }
    }

    private BasicProjectSearchParams computeSearchparams(SearchPageMode pageMode) {
        ProjectSearchPageParam pageParam = null;
        // A cursor is sent only for Previous or Next and only when the table holds a list from an
        // earlier fetch; for example, Next sends "after" with the current window's end cursor.
        if (pageMode != null && tableViewer.getInput() instanceof List<?>) {
            switch (pageMode) {
            case after:
                pageParam = new ProjectSearchPageParam(pageMode, projectsWindow.getPageInfo().getEndCursor());
                break;
            case before:
                pageParam = new ProjectSearchPageParam(pageMode, projectsWindow.getPageInfo().getStartCursor());
                break;
            default:
                throw new IllegalArgumentException();
            }
        }
        // The text is trimmed and empty text becomes null so no filter is sent; for example, "  "
        // gives null and " abc " gives "abc".
        String projectNameFilter = Optional.ofNullable(txtProjectNameContains.getText().trim()).filter(s -> !s//
                .isEmpty()).orElse(null);
        return new BasicProjectSearchParams(pageParam, projectNameFilter);
    }

    public void setProjectsWindow(SearchWindow<ProjectRefDTO> projectWindow) {
        final SearchWindow<ProjectRefDTO> oldWindow = this.projectsWindow;
        this.projectsWindow = projectWindow;
        // PropertyChangeSupport sends nothing when the old and new values are equal and non-null,
        // so storing the same window again does not refresh the table.
        this.pcs.firePropertyChange("projectsWindow", oldWindow, projectWindow);
    }

    protected void onProjectWindowChange(PropertyChangeEvent evt) {
        // The cast is unchecked and relies on the "projectsWindow" property only ever carrying a
        // SearchWindow of projects.
        final SearchWindow<ProjectRefDTO> newWindow = (SearchWindow<ProjectRefDTO>) evt.getNewValue();
        if (newWindow != null) {
            List<ProjectRefDTO> projects = newWindow.getResults();
            // syncExec runs immediately when already on the display thread, as it is for calls
            // from setProjectsWindow in fetchExistingProjects.
            getShell().getDisplay().syncExec(() -> tableViewer.setInput(projects));
            if (projects != null && !projects.isEmpty()) {
                // Selecting the first row triggers the selection listener, which checks the row
                // and completes the page.
                tableViewer.setSelection(new StructuredSelection(projects.iterator().next()));
            }
            btnFilter.setEnabled(true);
            // Paging buttons follow the page info, so Next is disabled on the last page and
            // Previous on the first.
            btnNextPage.setEnabled(newWindow.getPageInfo().isHasNextPage());
            btnPrevPage.setEnabled(newWindow.getPageInfo().isHasPreviousPage());
        } else {
            // A null window means a fetch is running or was just cleared, so the table is emptied
            // and every button is disabled.
            tableViewer.setInput(null);
            btnFilter.setEnabled(false);
            btnNextPage.setEnabled(false);
            btnPrevPage.setEnabled(false);
        }

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the window property is handled, and any other property name is ignored.
        if ("projectsWindow".equals(evt.getPropertyName())) {
            onProjectWindowChange(evt);
        }
    }
}
