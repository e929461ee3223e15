/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.zalnevan.uc.provider

import androidx.core.content.FileProvider

class JBUserCenterFileProvider : FileProvider()
