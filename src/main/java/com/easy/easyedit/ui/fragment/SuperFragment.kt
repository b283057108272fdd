package com.easy.easyedit.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the pages in the editor's settings dialog.
 */
abstract class SuperFragment : Fragment()
