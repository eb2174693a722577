/*
 * Builds the filter and font catalogues for the photo and video editor, each as a new
 * DataSourceIdItemList created on every call. createFilterList collects one category's filters at
 * a time in a working list. It then adds a category entry that carries that list, a title string
 * and a thumbnail. createFontList pairs each font asset id with the label shown for it. The two
 * methods share no state, so they can be called in any order. R references are checked at compile
 * time, but the id strings are not.
 */
package unnamed

import app.items.DataSourceIdItemList
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.panels.item.AbstractIdItem
import ly.img.android.lannovo.ui.panels.item.k_2
import ly.img.android.lannovo.ui.panels.item.l_2
import ly.img.android.lannovo.ui.panels.item.FontItem

/**
 * The filter and font lists that the app hands to the photo and video editor (moved out of the
 * shrinker's merged serial codec class, which stays out of the build).
 */
object EditorAssets {
	@JvmStatic
	fun createFilterList(): DataSourceIdItemList<AbstractIdItem> {
		// The top-level list that is returned: the none entry first, then one entry per category,
		// in the order they are added below.
		val filterCategoryList = DataSourceIdItemList<AbstractIdItem>()
		// Working list for the filters of the category being built; the same instance is emptied
		// and refilled between categories instead of being allocated anew.
		val filterList = DataSourceIdItemList<AbstractIdItem>()
		// The none entry goes straight into the top-level list, ahead of and outside every
		// category.
		filterCategoryList.add(k_2("imgly_filter_none", R.string.lannovo_filter_asset_none))
		// Duotone category: eight entries, desert through sunset, each an id paired with its label
		// resource.
		filterList.add(
			k_2(
				"imgly_duotone_desert",
				R.string.lannovo_filter_asset_duotoneDesert
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_peach",
				R.string.lannovo_filter_asset_duotonePeach
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_clash",
				R.string.lannovo_filter_asset_duotoneClash
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_plum",
				R.string.lannovo_filter_asset_duotonePlum
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_breezy",
				R.string.lannovo_filter_asset_duotoneBreezy
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_deepblue",
				R.string.lannovo_filter_asset_duotoneDeepBlue
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_frog",
				R.string.lannovo_filter_asset_duotoneFrog
			)
		)
		filterList.add(
			k_2(
				"imgly_duotone_sunset",
				R.string.lannovo_filter_asset_duotoneSunset
			)
		)
		// The category entry takes its id, a title string, a thumbnail that ImageSource.create
		// builds from a drawable resource, and the working list filled above.
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_duotone", R.string.lannovo_filter_folder_duotone,
				ImageSource.create(R.drawable.lannovo_filter_category_duotone), filterList
			)
		)
		// Emptied so that the black-and-white batch starts with no filters.
		filterList.clear()
		// Seven LUT filters for the black-and-white category, ad1920 through sin.
		filterList.add(k_2("imgly_lut_ad1920", R.string.lannovo_filter_asset_ad1920))
		filterList.add(k_2("imgly_lut_bw", R.string.lannovo_filter_asset_bw))
		filterList.add(k_2("imgly_lut_x400", R.string.lannovo_filter_asset_x400))
		filterList.add(k_2("imgly_lut_litho", R.string.lannovo_filter_asset_litho))
		filterList.add(
			k_2(
				"imgly_lut_sepiahigh",
				R.string.lannovo_filter_asset_sepiaHigh
			)
		)
		filterList.add(k_2("imgly_lut_plate", R.string.lannovo_filter_asset_plate))
		filterList.add(k_2("imgly_lut_sin", R.string.lannovo_filter_asset_sin))
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_bw", R.string.lannovo_filter_folder_b_and_w,
				ImageSource.create(R.drawable.lannovo_filter_category_b_w), filterList
			)
		)
		// Emptied before the vintage batch.
		filterList.clear()
		// Five vintage filters: blues, front, texas, celsius and cool.
		filterList.add(k_2("imgly_lut_blues", R.string.lannovo_filter_asset_blues))
		filterList.add(k_2("imgly_lut_front", R.string.lannovo_filter_asset_front))
		filterList.add(k_2("imgly_lut_texas", R.string.lannovo_filter_asset_texas))
		filterList.add(
			k_2(
				"imgly_lut_celsius",
				R.string.lannovo_filter_asset_celsius
			)
		)
		filterList.add(k_2("imgly_lut_cool", R.string.lannovo_filter_asset_cool))
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_vintage", R.string.lannovo_filter_folder_vintage,
				ImageSource.create(R.drawable.lannovo_filter_category_vintage), filterList
			)
		)
		filterList.clear()
		// Six smooth filters. An id and its label need not share a word: imgly_lut_kdynamic is
		// labelled by filter_asset_dynamic, and imgly_lut_pola669 by filter_asset_669.
		filterList.add(k_2("imgly_lut_chest", R.string.lannovo_filter_asset_chest))
		filterList.add(
			k_2(
				"imgly_lut_winter",
				R.string.lannovo_filter_asset_winter
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_kdynamic",
				R.string.lannovo_filter_asset_dynamic
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_fall", R.string.lannovo_filter_asset_fall
			)
		)
		filterList.add(k_2("imgly_lut_lenin", R.string.lannovo_filter_asset_lenin))
		filterList.add(
			k_2(
				"imgly_lut_pola669",
				R.string.lannovo_filter_asset_669
			)
		)
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_smooth", R.string.lannovo_filter_folder_smooth,
				ImageSource.create(R.drawable.lannovo_filter_category_smooth), filterList
			)
		)
		filterList.clear()
		// Six cold filters, elder through blueshadows; imgly_lut_bleachedblue takes the short
		// label resource bBlue.
		filterList.add(k_2("imgly_lut_elder", R.string.lannovo_filter_asset_elder))
		filterList.add(
			k_2(
				"imgly_lut_orchid",
				R.string.lannovo_filter_asset_orchid
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_bleached",
				R.string.lannovo_filter_asset_bleached
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_bleachedblue",
				R.string.lannovo_filter_asset_bBlue
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_breeze",
				R.string.lannovo_filter_asset_breeze
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_blueshadows",
				R.string.lannovo_filter_asset_blueShade
			)
		)
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_cold", R.string.lannovo_filter_folder_cold,
				ImageSource.create(R.drawable.lannovo_filter_category_cold), filterList
			)
		)
		filterList.clear()
		// Five warm filters. imgly_lut_sunset is a separate id from imgly_duotone_sunset in the
		// first category; only the prefix tells them apart.
		filterList.add(k_2("imgly_lut_sunset", R.string.lannovo_filter_asset_sunset))
		filterList.add(
			k_2(
				"imgly_lut_eighties",
				R.string.lannovo_filter_asset_80s
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_evening",
				R.string.lannovo_filter_asset_evening
			)
		)
		filterList.add(k_2("imgly_lut_k2", R.string.lannovo_filter_asset_k2))
		filterList.add(
			k_2(
				"imgly_lut_nogreen",
				R.string.lannovo_filter_asset_noGreen
			)
		)
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_warm", R.string.lannovo_filter_folder_warm,
				ImageSource.create(R.drawable.lannovo_filter_category_warm), filterList
			)
		)
		filterList.clear()
		// The legacy category is the largest batch, with thirty-two filters from ancient to
		// twilight.
		filterList.add(k_2("imgly_lut_ancient", R.string.lannovo_filter_asset_ancient))
		filterList.add(
			k_2(
				"imgly_lut_cottoncandy",
				R.string.lannovo_filter_asset_candy
			)
		)
		filterList.add(k_2("imgly_lut_classic", R.string.lannovo_filter_asset_classic))
		filterList.add(
			k_2(
				"imgly_lut_colorful",
				R.string.lannovo_filter_asset_colorful
			)
		)
		filterList.add(k_2("imgly_lut_creamy", R.string.lannovo_filter_asset_creamy))
		filterList.add(k_2("imgly_lut_fixie", R.string.lannovo_filter_asset_fixie))
		filterList.add(k_2("imgly_lut_food", R.string.lannovo_filter_asset_food))
		filterList.add(k_2("imgly_lut_fridge", R.string.lannovo_filter_asset_fridge))
		// The id is imgly_lut_clam while its label comes from filter_asset_glam; the id string
		// goes to the entry exactly as written.
		filterList.add(k_2("imgly_lut_clam", R.string.lannovo_filter_asset_glam))
		filterList.add(
			k_2(
				"imgly_lut_gobblin",
				R.string.lannovo_filter_asset_goblin
			)
		)
		filterList.add(
			k_2(
				"imgly_lut_highcontrast",
				R.string.lannovo_filter_asset_hicon
			)
		)
		filterList.add(k_2("imgly_lut_highcarb", R.string.lannovo_filter_asset_carb))
		filterList.add(k_2("imgly_lut_k1", R.string.lannovo_filter_asset_k1))
		filterList.add(k_2("imgly_lut_k6", R.string.lannovo_filter_asset_k6))
		filterList.add(k_2("imgly_lut_keen", R.string.lannovo_filter_asset_keen))
		filterList.add(k_2("imgly_lut_lomo", R.string.lannovo_filter_asset_lomo))
		filterList.add(k_2("imgly_lut_lomo100", R.string.lannovo_filter_asset_lomo100))
		filterList.add(k_2("imgly_lut_lucid", R.string.lannovo_filter_asset_lucid))
		filterList.add(k_2("imgly_lut_mellow", R.string.lannovo_filter_asset_mellow))
		filterList.add(k_2("imgly_lut_neat", R.string.lannovo_filter_asset_neat))
		filterList.add(k_2("imgly_lut_pale", R.string.lannovo_filter_asset_pale))
		filterList.add(k_2("imgly_lut_pitched", R.string.lannovo_filter_asset_pitched))
		filterList.add(k_2("imgly_lut_polasx", R.string.lannovo_filter_asset_sx))
		filterList.add(k_2("imgly_lut_pro400", R.string.lannovo_filter_asset_pro400))
		filterList.add(k_2("imgly_lut_quozi", R.string.lannovo_filter_asset_quozi))
		filterList.add(k_2("imgly_lut_settled", R.string.lannovo_filter_asset_settled))
		filterList.add(
			k_2(
				"imgly_lut_seventies",
				R.string.lannovo_filter_asset_70s
			)
		)
		filterList.add(k_2("imgly_lut_soft", R.string.lannovo_filter_asset_soft))
		filterList.add(k_2("imgly_lut_steel", R.string.lannovo_filter_asset_steel))
		filterList.add(k_2("imgly_lut_summer", R.string.lannovo_filter_asset_summer))
		filterList.add(k_2("imgly_lut_tender", R.string.lannovo_filter_asset_tender))
		filterList.add(
			k_2(
				"imgly_lut_twilight",
				R.string.lannovo_filter_asset_twilight
			)
		)
		// Legacy is the seventh and last category added.
		filterCategoryList.add(
			l_2(
				"imgly_filter_category_legacy", R.string.lannovo_filter_folder_legacy,
				ImageSource.create(R.drawable.lannovo_filter_category_legacy), filterList
			)
		)
		filterList.clear()
		// Returns eight top-level entries: none, followed by duotone, black and white, vintage,
		// smooth, cold, warm and legacy.
		return filterCategoryList
	}

	/**
	 * Builds a new list of thirty fonts in the order added. Unlike the filters, each FontItem gets
	 * a literal display name instead of a string resource, so these names do not change with the
	 * app's language.
	 */
	@JvmStatic
	fun createFontList(): DataSourceIdItemList<FontItem> {
		val fontList = DataSourceIdItemList<FontItem>()
		// Each call pairs an asset id with the short name shown. The name may be much shorter than
		// the id, as with imgly_font_permanent_marker shown as Marker.
		fontList.add(FontItem("imgly_font_open_sans_bold", "Open Sans"))
		fontList.add(FontItem("imgly_font_aleo_bold", "Aleo"))
		fontList.add(FontItem("imgly_font_amaticsc", "Amaticsc"))
		fontList.add(FontItem("imgly_font_imgly_font_archivo_black", "Archivo"))
		fontList.add(FontItem("imgly_font_bungee_inline", "Bungee"))
		fontList.add(FontItem("imgly_font_campton_bold", "Campton"))
		fontList.add(FontItem("imgly_font_carter_one", "Carter"))
		fontList.add(FontItem("imgly_font_codystar", "Codystar"))
		fontList.add(FontItem("imgly_font_fira_sans_regular", "Fira Sans"))
		fontList.add(FontItem("imgly_font_galano_grotesque_bold", "Galano"))
		fontList.add(FontItem("imgly_font_krona_one", "Krona"))
		fontList.add(FontItem("imgly_font_kumar_one_outline", "Kumar"))
		fontList.add(FontItem("imgly_font_lobster", "Lobster"))
		fontList.add(FontItem("imgly_font_molle", "Molle"))
		fontList.add(FontItem("imgly_font_monoton", "Monoton"))
		fontList.add(FontItem("imgly_font_nixie_one", "Nixie"))
		fontList.add(FontItem("imgly_font_notable", "Notable"))
		// The two Ostrich Sans weights get the distinct short names OstrichBlk and OstrichBld, as
		// the two Roboto italics below get RobotoBlk and RobotoLt.
		fontList.add(FontItem("imgly_font_ostrich_sans_black", "OstrichBlk"))
		fontList.add(FontItem("imgly_font_ostrich_sans_bold", "OstrichBld"))
		fontList.add(FontItem("imgly_font_oswald_semi_bold", "Oswald"))
		fontList.add(FontItem("imgly_font_palanquin_dark_semi_bold", "Palanquin"))
		fontList.add(FontItem("imgly_font_permanent_marker", "Marker"))
		fontList.add(FontItem("imgly_font_poppins", "Poppins"))
		fontList.add(FontItem("imgly_font_roboto_black_italic", "RobotoBlk"))
		fontList.add(FontItem("imgly_font_roboto_light_italic", "RobotoLt"))
		fontList.add(FontItem("imgly_font_sancreek", "Sancreek"))
		fontList.add(FontItem("imgly_font_stint_ultra_expanded", "Stint"))
		fontList.add(FontItem("imgly_font_trash_hand", "Trashhand"))
		fontList.add(FontItem("imgly_font_vt323", "VT323"))
		fontList.add(FontItem("imgly_font_yeseva_one", "Yeseva"))
		// Returned as built, with nothing sorted or deduplicated, so the order of the add calls
		// above is the order of the list.
		return fontList
	}
}
