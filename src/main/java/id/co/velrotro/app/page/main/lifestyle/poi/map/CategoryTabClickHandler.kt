package id.co.velrotro.app.page.main.lifestyle.poi.map

/** The category tabs' click handler, as the map screen names it. */
typealias CategoryTabClickHandler = TabClickReference
