package com.quarizo.juvenile.upgrade

/**
 * Where the upgrade module asks for upgrades and keeps downloaded packages: [gatewayUrl] is the
 * base URL of the upgrade API (ending in "/"), [filePath] the folder for downloaded apk files.
 */
class UpgradeConfig(val gatewayUrl: String, val filePath: String)
