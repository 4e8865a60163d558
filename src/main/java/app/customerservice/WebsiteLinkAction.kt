/*
 * Turns a callback that takes an ErrorMessage into a no-argument action that hands it the website
 * link string resource.
 */
package app.customerservice

import dk.q8.mobileapp.R
import message.ErrorMessage

class WebsiteLinkAction(config: Function1<ErrorMessage, Unit>) :
    Function0<Unit> {

    val config: Function1<ErrorMessage, Unit> = config

    override fun invoke() {
        config.invoke(
            ErrorMessage.ResourceText(R.string.customer_service_button_website_link_url)
        )
    }
}
