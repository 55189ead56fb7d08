/*
 * Holds the user-facing strings of the Perseus client UI as public static fields, one per message,
 * grouped by the class that shows them. The static block at the end runs once, when the class is
 * first loaded. It hands every @TranslatableMessage field to the Sirius I18N helper, which fills
 * them from the resources reachable through PerseusClientUIPlugin.INSTANCE. INSTANCE answers
 * resource lookups with the Eclipse plug-in Implementation held in its static field, so callers
 * read plain fields and never look strings up themselves.
 */
package fr.brarivan.perseus.client.ui;

import static org.eclipse.sirius.ext.base.I18N.initializeMessages;

import org.eclipse.sirius.ext.base.I18N.TranslatableMessage;

/**
 * Has only static members plus a private constructor. Fields stay non-final so the I18N helper can
 * assign them reflectively when the class loads.
 */
public class Messages {
	// PerseusDropSupport
	/**
	 * Title of the success dialog.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_SuccessTitle;
	/**
	 * Text of the success dialog, displayed on drop success.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_SuccessText;
	/**
	 * Error message for unrecognized URL patterns.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_UnrecognizedRepoURL;
	/**
	 * Companion to the repository URL message above, for an artifact URL whose pattern is not
	 * recognized during a drop.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_UnrecognizedArtifactURL;
	/**
	 * Title of the error message when trying to drop a version on an UML element
	 * without traceability through Perseus.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_MissingTraceabilityTitle;
	/**
	 * Text of the error message when trying to drop a version on an UML element without
	 * traceability through Perseus.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_MissingTraceabilityText;
	/**
	 * Title of the error message when trying to drop a version on an unsupported target.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_UnsupportedTargetTitle;
	/**
	 * Text of the error message when trying to drop a version on an unsupported target.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_UnsupportedTargetText;
	/**
	 * Error message when a Roperty link already exists on refinement drop.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_LinkAlreadyExistsTitle;
	/**
	 * Error message when a Roperty link already exists on refinement drop.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_LinkAlreadyExistsText;
	/**
	 * Generic text for an exception raised while handling a drop, kept apart from the
	 * fetch-specific messages that follow.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_DropException;
	/**
	 * The drop support has its own fetch-failure, OAuth operation-name and dialog title and text
	 * entries, parallel to the FetchHandler ones further down, so each caller's wording can change
	 * independently.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_FetchFailed;
	@TranslatableMessage
	public static String PerseusDropSupport_OAuthRequiredOpName;
	@TranslatableMessage
	public static String PerseusDropSupport_FetchFailedTitle;
	@TranslatableMessage
	public static String PerseusDropSupport_FetchFailedText;
	
	
	//Label.Provider
	/**
	 * Label text for missing values.
	 */
	@TranslatableMessage
	public static String LabelProvider_Unknown;

	/**
	 * Yes and No sit beside Unknown so a label provider can render a boolean, or a missing value,
	 * from translated text.
	 */
	@TranslatableMessage
	public static String LabelProvider_Yes;

	@TranslatableMessage
	public static String LabelProvider_No;

	// PublishToPerseusServerHandler
	@TranslatableMessage
	public static String PublishToPerseusServerHandler_JobTitle;

	@TranslatableMessage
	public static String PublishToPerseusServerHandler_PublishError;

	/**
	 * For the publish handler when the session it needs fails; the publish wizard has its own
	 * invalid-session text.
	 */
	@TranslatableMessage
	public static String PublishToPerseusServerHandler_FailedSession;

	// AddPerseusServerDialog
	@TranslatableMessage
	public static String AddPerseusServerDialog_Title;

	@TranslatableMessage
	public static String AddPerseusServerDialog_LblURL;
	
	/**
	 * From here through AlreadyRegisteredURL the fields carry no class prefix, although they sit
	 * in the AddPerseusServerDialog group. The field name is the lookup key, so renaming one also
	 * means renaming its resource entry.
	 */
	@TranslatableMessage
	public static String LblAuthMode;
	
	@TranslatableMessage
	public static String LblBtnAuthModeLogin;
	
	@TranslatableMessage
	public static String LblBtnAuthModeOAuth2;
	
	@TranslatableMessage
	public static String LblUserName;
	
	@TranslatableMessage
	public static String LblPassword;
	
	@TranslatableMessage
	public static String LblAuthorizationUrl;
	
	@TranslatableMessage
	public static String LblTokenUrl;
	
	@TranslatableMessage
	public static String LblOAuth2ClientId;
	
	@TranslatableMessage
	public static String LblOAuth2Scope;
	
		
	/**
	 * One validation message per input of the server dialog: the server URL, the two OAuth2
	 * endpoint URLs, the client id and the scope.
	 */
	@TranslatableMessage
	public static String MsgInvalidURL;

	@TranslatableMessage
	public static String MsgInvalidAuthServerURL;

	@TranslatableMessage
	public static String MsgInvalidTokenServerURL;
	
	@TranslatableMessage
	public static String MsgInvalidClientId;
	
	@TranslatableMessage
	public static String MsgInvalidScope;
	
	/**
	 * Meant for a URL that is already among the registered servers.
	 */
	@TranslatableMessage
	public static String AlreadyRegisteredURL;

	// PerseusPreferencePage
	@TranslatableMessage
	public static String PerseusPreferencePage_LblRegisteredSvr;

	@TranslatableMessage
	public static String PerseusPreferencePage_LblColURL;

	@TranslatableMessage
	public static String PerseusPreferencePage_LblBtnAdd;

	@TranslatableMessage
	public static String PerseusPreferencePage_LblBtnRemove;

	@TranslatableMessage
	public static String PerseusPreferencePage_LblSelected;
	
	@TranslatableMessage
	public static String PerseusPreferencePage_LblServerURL;

	// QueryOslcLinksRunnable
	@TranslatableMessage
	public static String QueryOslcLinksRunnable_Error_InvalidServerData;

	/**
	 * Warning and info pair for the OSLC link query, covering missing friends and a local friend
	 * being created.
	 */
	@TranslatableMessage
	public static String QueryOslcLinksRunnable_Warn_MissingFriends;

	@TranslatableMessage
	public static String QueryOslcLinksRunnable_Info_LocalFriendCreated;

	// PublishToPerseusWizard
	@TranslatableMessage
	public static String PublishToPerseusWizard_title;

	@TranslatableMessage
	public static String PublishToPerseusWizard_InvalidSession;

	@TranslatableMessage
	public static String PublishToPerseusWizard_Success_title;
	
	@TranslatableMessage
	public static String PublishToPerseusWizard_Success;

	/**
	 * Reported by the publish wizard for a browser issue.
	 */
	@TranslatableMessage
	public static String PublishToPerseusWizard_BrowserIssue;

	// SelectServerPage
	@TranslatableMessage
	public static String SelectServerPage_Title;

	@TranslatableMessage
	public static String SelectServerPage_Desc;

	@TranslatableMessage
	public static String SelectServerPage_LblColURL;

	@TranslatableMessage
	public static String SelectServerPage_GrpOptions;

	@TranslatableMessage
	public static String SelectServerPage_LblBtnPublishDiag;

	@TranslatableMessage
	public static String SelectServerPage_LblBtnRefreshDiag;

	/**
	 * The key is spelled exactly as declared here, so the matching resource entry must use this
	 * same spelling.
	 */
	@TranslatableMessage
	public static String SelectServerPage_LblBtnFiterDiagrams;

	@TranslatableMessage
	public static String SelectServerPage_LblBtnPublishSB;
	
	@TranslatableMessage
	public static String SelectServerPage_BtnPublish;
	
	@TranslatableMessage
	public static String SelectServerPage_BtnUpdate;

	/**
	 * Validation text when no server is selected; SelectProjectPage_MissingProject plays the same
	 * role on the project page.
	 */
	@TranslatableMessage
	public static String SelectServerPage_MissingServer;
	
	@TranslatableMessage
	public static String SelectServerPage_GrpAuthentication;

	// SelectProjectPage

	@TranslatableMessage
	public static String SelectProjectPage_Title;

	@TranslatableMessage
	public static String SelectProjectPage_Desc;

	@TranslatableMessage
	public static String SelectProjectPage_MissingProject;

	/**
	 * Fetching, FetchFailed and Interrupted describe the outcomes of loading the project list on
	 * the project page.
	 */
	@TranslatableMessage
	public static String SelectProjectPage_Fetching;

	@TranslatableMessage
	public static String SelectProjectPage_FetchFailed;

	@TranslatableMessage
	public static String SelectProjectPage_Interrupted;

	@TranslatableMessage
	public static String SelectProjectPage_ProjectLabel;

	@TranslatableMessage
	public static String SelectProjectPage_ColLbl_Name;

	@TranslatableMessage
	public static String SelectProjectPage_ColLbl_Visibility;
	
	//Initialize domain model
	@TranslatableMessage
	public static String InitializeDomainHandler_initializationTaskName;
	
	/**
	 * Error for domain initialization when the session is closed.
	 */
	@TranslatableMessage
	public static String InitializeDomainHandler_closedSessionError;
	
	@TranslatableMessage
	public static String InitializeDomainHandler_initializationFailed;
	
	@TranslatableMessage
	public static String InitializeDomainHandler_initializeTraceabilityModel;
	
	//InitializeTraceabilityHandler messages
	@TranslatableMessage
	public static String InitializeTraceabilityHandler_InitFailedTitle;

	//AddDefaultUrlPatterns messages
	@TranslatableMessage
	public static String AddDefaultUrlPatterns_FailedTitle;

	/**
	 * Reasons why default URL patterns could not be added: no providers, no friend, or
	 * credentials, all shown under the one failure title above.
	 */
	@TranslatableMessage
	public static String AddDefaultUrlPatterns_NoProviders;

	@TranslatableMessage
	public static String AddDefaultUrlPatterns_NoFriend;

	@TranslatableMessage
	public static String AddDefaultUrlPatterns_Credentials;
	
	//External artifact version handling
	@TranslatableMessage
	public static String FetchHandler_FetchFailed;
	
	@TranslatableMessage
	public static String FetchHandler_OAuthRequiredOpName;

	@TranslatableMessage
	public static String FetchHandler_FetchFailedTitle;
	
	@TranslatableMessage
	public static String FetchHandler_MissingFriendsTitle;

	@TranslatableMessage
	public static String FetchHandler_FetchFailedText;

	/**
	 * The missing-friends notice is made of two separate messages, with its own title in
	 * FetchHandler_MissingFriendsTitle.
	 */
	@TranslatableMessage
	public static String FetchHandler_MissingFriendsMsg1;

	@TranslatableMessage
	public static String FetchHandler_MissingFriendsMsg2;
	
	@TranslatableMessage
	public static String FetchHandler_NothingToSyncTitle;
	
	@TranslatableMessage
	public static String FetchHandler_NothingToSyncText;

	@TranslatableMessage
	public static String FetchHandler_OslcConfigRequiredText;
	
	@TranslatableMessage
	public static String FetchHandler_MissingArtifactRepoText;
	
	// Perseus Server credentials
	@TranslatableMessage
	public static String PerseusServerConfig_CredentialsNotFound;
	
	/**
	 * Credential messages for stored server credentials that are not found or are invalid, and for
	 * the dialog that asks for them.
	 */
	@TranslatableMessage
	public static String PerseusServerCredentialsInvalid_Msg;
	
	@TranslatableMessage
	public static String PerseusServerCredentialsDialog_Title;
	
	@TranslatableMessage
	public static String PerseusServerCredentialsDialog_Message;
	
	//Create Fixed Representation Links, Drag&Drop
	@TranslatableMessage
	public static String FetchHandler_FixedRepresentationLinksText;
	/**
	 * Text, title and a "more" entry for reporting fixed representation links created through drag
	 * and drop.
	 */
	@TranslatableMessage
	public static String FetchHandler_FixedRepresentationLinksTitle;
	@TranslatableMessage
	public static String FetchHandler_FixedRepresentationLinksMore;
	
	/**
	 * Title and message for a drop that requires authentication.
	 */
	@TranslatableMessage
	public static String PerseusDropSupport_AuthenticationRequiredTitle;
	@TranslatableMessage
	public static String PerseusDropSupport_AuthenticationRequiredMessage;

	static {
		// Sits after every field declaration, so all fields exist when the helper fills them.
		// Touching any message field first triggers this block. PerseusClientUIPlugin.INSTANCE is
		// created by that class's own static initializer.
		initializeMessages(Messages.class, PerseusClientUIPlugin.INSTANCE);
	}

	/**
	 * Private so the class is never instantiated; every message is read through its static field.
	 */
	private Messages() {
		// hide constructor
	}
}
