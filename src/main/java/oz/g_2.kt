package oz

typealias g_2 = kotlin.text.Regex
