package com.quarizo.feature.home.view

/**
 * Marks an entry of a module list (the home page, the free zone): the item type that their
 * refresh helpers are typed with.
 */
interface HomeModuleItem
