/*
 * Renders a JSON object or array as text indented two spaces per level.
 */
package com.brivonia.swg.shared.network

import org.json.JSONArray
import org.json.JSONObject

class JSONWrapper {
  val output: String

  constructor(json: JSONObject) {
    output = json.toString(2)
  }

  constructor(json: JSONArray) {
    output = json.toString(2)
  }
}
