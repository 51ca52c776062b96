package com.ixrodex.agenda.detail

/**
 * One action button of the agenda detail page.
 */
class AgendaMenu(val label: String, val action: () -> Unit)
