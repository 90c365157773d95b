// Stand-in for the photo_manager Flutter plugin (com.fluttercandies:photo_manager, not served):
// the answer to a media permission check.
package com.fluttercandies.photo_manager.core.entity

enum class PermissionResult { NotDetermined, Denied, Authorized, Limited }
