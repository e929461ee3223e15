package mode

/**
 * The image editor's spelling of [db.FuncModeHelper].
 */
typealias FuncModeHelper = db.FuncModeHelper
