package id.co.velrotro.app.repository

import com.google.gson.reflect.TypeToken

import app.model.DisplayField

/**
 * TypeToken for the SID9 format map. */
class Sid9FormatTypeToken : TypeToken<Map<String, List<DisplayField>>>()
