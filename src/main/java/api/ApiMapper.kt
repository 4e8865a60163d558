package api

import com.fasterxml.jackson.databind.ObjectMapper

/** Holds the app's Jackson mapper for API payloads. */
class ApiMapper(val objectMapper: ObjectMapper)
