/*
 * A Jackson type token that keeps the List<CountryInfoEntity> element type for deserialization.
 */
package phonenumber.countries

import com.fasterxml.jackson.core.type.TypeReference
import se.q8.mobileapp.features.phonenumber.model.CountryInfoEntity

class CountryInfoListType : TypeReference<List<CountryInfoEntity>>()
