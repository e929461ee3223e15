package app.feedback

/**
 * The name FeedbackLauncher2 gives the feedback screens' settings.
 */
typealias ClickCounter = FeedbackConfig
