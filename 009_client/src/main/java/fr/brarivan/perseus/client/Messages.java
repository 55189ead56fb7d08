/*
 * Holds the client's user-visible texts as public static String fields, grouped by name prefix,
 * which the Sirius I18N helper fills from the plugin's resources when the class is initialized.
 * The static initializer passes Messages.class and PerseusClientPlugin.INSTANCE to
 * I18N.initializeMessages, so the first read of any field also initializes PerseusClientPlugin.
 * Callers read the fields directly and never create an instance.
 */
package fr.brarivan.perseus.client;

import org.eclipse.sirius.ext.base.I18N;
import org.eclipse.sirius.ext.base.I18N.TranslatableMessage;

public class Messages {
    @TranslatableMessage
    public static String HttpUtil_errorResponse;
    @TranslatableMessage
    public static String HttpUtil_invalidResponse;
    @TranslatableMessage
    public static String HttpUtil_missingResponse;
    @TranslatableMessage
    public static String HttpUtil_emptyResponse;
    @TranslatableMessage
    public static String HttpUtil_NoMsg;
    @TranslatableMessage
    public static String HttpUtil_CheckCredentials;
    @TranslatableMessage
    public static String HttpUtil_ErrUnexpectedData;
    @TranslatableMessage
    public static String PerseusServerModelPublisher_expectedArray;
    @TranslatableMessage
    public static String PerseusServerModelPublisher_queryRegisteredMetamodels;
    @TranslatableMessage
    public static String PerseusServerModelPublisher_registeringMetamodels;
    @TranslatableMessage
    public static String DRepresentationConverter_TooLarge;
    @TranslatableMessage
    public static String DRepresentationConverter_ExportFailed;
    /* Job Messages */
    @TranslatableMessage
    public static String PerseusModelPublisher_Publishing;
    @TranslatableMessage
    public static String PerseusModelPublisher_PublishModel;
    @TranslatableMessage
    public static String PerseusModelPublisher_MissingServerMessage;
    @TranslatableMessage
    public static String PerseusModelPublisher_UnexpectedFormat;
    /**
     * The PerseusTransactionRunner_ texts cover the opening, uploading and closing steps, as well
     * as cancel and commit failures, a null node and a response in an unexpected format.
     */
    @TranslatableMessage
    public static String PerseusTransactionRunner_Opening;
    @TranslatableMessage
    public static String PerseusTransactionRunner_Uploading;
    @TranslatableMessage
    public static String PerseusTransactionRunner_Closing;
    @TranslatableMessage
    public static String PerseusTransactionRunner_CancelFailed;
    @TranslatableMessage
    public static String PerseusTransactionRunner_CommitFailed;
    @TranslatableMessage
    public static String PerseusTransactionRunner_ErrNullNode;
    @TranslatableMessage
    public static String PerseusTransactionRunner_ErrAcceptedInvalidFormat;
    @TranslatableMessage
    public static String PublishModelInput_Preparing;
    @TranslatableMessage
    public static String PublishModelInput_PrepareImageMap;
    @TranslatableMessage
    public static String PublishModelInput_LoadingObject;
    @TranslatableMessage
    public static String PublishModelInput_PreparingMM;
    @TranslatableMessage
    public static String PublishModelInput_MissingMM;
    @TranslatableMessage
    public static String SessionImageProducer_PreparingImage;
    @TranslatableMessage
    public static String FormattingUtil_HMMSS;
    @TranslatableMessage
    public static String FormattingUtil_MSS;
    @TranslatableMessage
    public static String FormattingUtil_S;
    @TranslatableMessage
    public static String FormattingUtil_Sms;
    /* Migrate wizard messages */
    @TranslatableMessage
    public static String Migrate_Perseus_Model;
    @TranslatableMessage
    public static String Migrate_Perseus_Model_Canceled;
    @TranslatableMessage
    public static String Migrate_Perseus_Model_InitializeTraceability;
    @TranslatableMessage
    public static String Migrate_Perseus_Model_MigrateSession;
    @TranslatableMessage
    public static String Migrate_Perseus_Model_SelectTitle;
    @TranslatableMessage
    public static String Migrate_Perseus_Model_SelectMessage;
    /**
     * The FetchHandler_ texts describe orphan representation links and the log lines written when
     * links are fixed or removed.
     */
    @TranslatableMessage
    public static String FetchHandler_OrphanRepresentationLink;
    @TranslatableMessage
    public static String FetchHandler_FixedRepresentationLinkDescription;
    @TranslatableMessage
    public static String FetchHandler_FixedRepresentationLinksLog;
    @TranslatableMessage
    public static String FetchHandler_FixedRepresentationLinksLogRemove;

    static {
        // initialize resource bundle
        I18N.initializeMessages(Messages.class, PerseusClientPlugin.INSTANCE);
    }

    private Messages() {
        // Prevents instantiation
    }
}
