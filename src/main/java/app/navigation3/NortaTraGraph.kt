/*
 * Builds the app's whole navigation graph onto a NavGraphBuilder: one nested graph per feature,
 * plus a single discover screen. The class is itself a function of NavGraphBuilder, so an instance
 * can be handed to any API that takes a builder block, and all registration happens in its one
 * invoke call. Full screens are added with composable and overlays with the accompanist
 * bottomSheet builder, so the NavController must have a BottomSheetNavigator registered. Padding
 * reaches destinations as State holders. The deep link scheme is used only by the Velmetro and
 * Wash entry links.
 */
package app.navigation3

import account.ui.HomeDeepLinkConfigurator
import account.ui.HomeDestination
import account.ui.HomeScreenContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.account.legal.EditEmailSheetRoute
import app.account.legal.EditNameSheetRoute
import app.account.legal.LegalDestinations
import app.account.legal.PhoneNumberUpdateSheetRoute
import app.account.legal.SettingsDeepLink
import app.account.legal.SettingsNavComposables
import app.velmetro.presentation.AtStationComposable
import app.velmetro.presentation.AtStationScreen
import app.velmetro.presentation.BottomSheetComposables
import app.velmetro.presentation.BottomSheetRoute
import app.velmetro.presentation.BottomSheetSurfaceRoute
import app.velmetro.presentation.DestinationComposable
import app.velmetro.presentation.FuelBottomSheetContent
import app.velmetro.presentation.FuelDeepLink
import app.velmetro.presentation.FuelDestinations
import app.velmetro.presentation.FuelPumpsRoute
import app.velmetro.presentation.FuelScreens
import app.velmetro.presentation.FuelStationRoute
import app.velmetro.presentation.VelmetroStationsComposable
import app.velmetro.presentation.OnboardingComposable
import app.velmetro.presentation.SchemeDeepLink
import app.velmetro.presentation.StationScreenRoute
import app.login.AccountComposableRoute
import app.login.BankIdQrCodeSheet
import app.migration.bankid.BankIdScreens
import app.login.AccountDeepLinkBuilder
import app.login.AccountRoute
import app.login.AccountScreenRoute
import app.login.AccountScreens
import app.login.MemberIdContent
import app.login.BottomSheetRoute as LoginBottomSheetRoute
import app.login2.AuthFlow
import app.migration.phoneauth.ComposableMigrationContent
import app.migration.phoneauth.FormContentComposable
import app.migration.phoneauth.MigrationDeepLinkBuilder
import app.migration.phoneauth.MigrationNavigation
import app.migration.phoneauth.MigrationSheetRoute
import app.migration.phoneauth.PhoneMigrationScreens
import app.migration.phoneauth.BottomSheetContent as MigrationBottomSheetContent
import app.migration2.MigrationRoute.migrate as Migrate
import app.navigation2.NamedDestination
import app.navigation2.TabDestination
import app.paymentmethods.CardNavArguments
import app.paymentmethods.EntryBottomSheetContent
import app.paymentmethods.PaymentsDeepLink
import app.paymentmethods.PaymentsScreens
import app.paymentmethods.ScreenDestinations
import app.paymentmethods.BottomSheetContent as PaymentsBottomSheetContent
import app.rating2.BottomSheetContentKt
import app.rating2.RatingDeepLink
import app.rating2.RatingRoute
import app.receipt.HistoryDeepLink
import app.receipt.ReceiptBottomSheet
import app.receipt.ReceiptHistoryComposable
import app.receipt.ReceiptScreens
import app.stamps.BottomSheetContentRoute
import app.stamps.NavArguments
import app.stamps.StampsDestinations
import app.stamps.VoucherBottomSheetRoute
import app.stamps.VouchersComposableRoute
import app.stamps.VouchersDeepLinkConfig
import support.SupportDeepLink
import support.SupportNavigation
import app.support.SupportRoute
import wash.ui.MigrationDeepLinkConfig
import wash.ui.WashScreenRoute
import wash.ui.WashBottomSheetContent2
import wash.ui.WashBottomSheet
import wash.ui.WashBottomSheetContent
import wash.ui.WashBottomSheetSized
import wash.ui.WashDeepLinkConfig
import wash.ui.WashDestination
import wash.ui.WashGenericSheet
import wash.ui.WashMigrationSheet
import wash.ui.WashNavArgs
import wash.ui.WashScreenContent
import app.wash.ui.WashScreens
import wash.ui.WashSheetContent
import wash.ui.WashSheetLayout
import wash.ui.WashNavGraph as WashBottomSheetComposables
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import logging.AppLogger
import onboarding.BottomSheetContentWithHeader
import onboarding.OnboardingComposables
import onboarding.OnboardingScreen
import onboarding.OnboardingScreens
import onboarding.BottomSheetContent as OnboardingBottomSheetContent
import phoneauth2.LogInScreen
import phoneauth2.PhoneBottomSheet
import phoneauth2.SignUpComposables
import phoneauth2.SignUpScreen
import splash.SplashDeepLink
import splash.SplashScreenDestination
import splash.StartScreen
import stations.StationDetailsDeepLink
import stations.StationDetailsSheet
import stations.StationsDeepLink
import stations.StationsDestinations
import stations.StationsListSheet
import stations.StationsScreenRoute
import stations.StationsSheetComposables

/**
 * Omni navigation graph: one nested graph per feature, plus the discover tab screen.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class NortaTraGraph(
    private val paddingValues: State<PaddingValues>,
    private val windowPadding: State<PaddingValues>,
    private val deepLinkScheme: String,
) : (NavGraphBuilder) -> Unit {

    /**
     * Registers every feature graph in one pass and sets no root start destination, which is left
     * to whatever builds the root graph. Each nested graph's route is the target other code
     * navigates to, and navigating to it opens its startDestination. That startDestination has to
     * equal the route of a destination declared inside the same block. NavGraph keys destinations
     * by an id derived from the route, so a second destination with an equal route replaces the
     * first. Calling invoke twice on one builder would re-add every destination that way.
     */
    override fun invoke(graph: NavGraphBuilder) {
        // Splash
        graph.navigation(
            startDestination = StartScreen.SplashStartScreen.route(),
            route = NamedDestination.SplashDestination.route(),
        ) {
            // Splash's only destination. A matching deep link opens it.
            composable(
                route = StartScreen.SplashStartScreen.route(),
                deepLinks = listOf(navDeepLink(SplashDeepLink)),
                content = { entry -> SplashScreenDestination(this, entry) },
            )
        }

        // Home tab
        graph.navigation(
            startDestination = HomeDestination.route,
            route = TabDestination.HomeTab.route(),
        ) {
            // The content lambda builds a new HomeScreenContent on each composition of this
            // destination. It calls that object with the lambda's AnimatedContentScope receiver
            // and the NavBackStackEntry. HomeDestination.route serves as both the graph's start
            // destination and this route, so the two cannot drift apart.
            composable(
                route = HomeDestination.route,
                deepLinks = listOf(navDeepLink(HomeDeepLinkConfigurator)),
            ) {
                // The padding is passed as a State holder rather than a snapshot, so a padding
                // change does not require rebuilding this graph. The entry screens of Home,
                // Stations, Account, Velmetro and Wash get paddingValues; every other destination
                // in this file gets windowPadding.
                HomeScreenContent(state = paddingValues)(this, it)
            }
        }

        // Stations tab
        graph.navigation(
            startDestination = StationsDestinations.Main.route,
            route = TabDestination.StationsTab.route(),
        ) {
            // StationsScreenRoute is built once, when the graph is built, and is passed as the
            // content function itself. That single object is reused on every visit, unlike content
            // created inside a lambda, which is rebuilt on each composition.
            composable(
                route = StationsDestinations.Main.route,
                deepLinks = listOf(navDeepLink(StationsDeepLink)),
                content = StationsScreenRoute(paddingValues),
            )
            // A sheet shown over the current screen. Its declared arguments are filled from the
            // route, or from the URI when StationDetailsDeepLink matches, and they travel in the
            // back stack entry the sheet receives.
            bottomSheet(
                route = StationsDestinations.Details.route,
                arguments = StationsDestinations.Details.arguments,
                deepLinks = listOf(navDeepLink(StationDetailsDeepLink)),
                content = StationDetailsSheet(windowPadding),
            )
            // Declares no arguments and no deep link, so only direct navigation to its route opens
            // it. Its content is a prebuilt value taken from StationsSheetComposables.
            bottomSheet(
                route = StationsDestinations.ClosestStationDetails.route,
                content = StationsSheetComposables.bottomSheetComposable,
            )
            // The filters sheet takes no arguments. Its content is built once from windowPadding
            // when the graph is built.
            bottomSheet(route = StationsDestinations.Filters.route, content = StationsListSheet(windowPadding))
        }

        // Discover tab
        graph.composable(
            route = TabDestination.DiscoverTab.route(),
            content = NortaTraComposables.discoverContent,
        )

        // Account tab, which also hosts the phone auth screens
        graph.navigation(
            startDestination = AccountRoute.MainRoute.route,
            route = TabDestination.AccountTab.route(),
        ) {
            // The account main screen, which can also be opened through the AccountDeepLinkBuilder
            // link.
            composable(
                route = AccountScreens.Main.route,
                deepLinks = listOf(navDeepLink(AccountDeepLinkBuilder)),
            ) {
                // Inside with, invoke resolves against the AccountComposableRoute built from
                // paddingValues and receives the back stack entry. That object is rebuilt on each
                // composition of the destination.
                with(AccountComposableRoute(paddingValues)) { invoke(it) }
            }
            // Membership parses its declared arguments from the route and hands the whole entry to
            // AccountScreenRoute, which gets windowPadding instead of the tab padding.
            composable(
                route = AccountScreens.Membership.route,
                arguments = AccountScreens.Membership.arguments,
            ) {
                with(AccountScreenRoute(windowPadding)) { invoke(it) }
            }
            // The delete-account sheet's content is app.login's BottomSheetRoute, imported as
            // LoginBottomSheetRoute. The alias keeps it apart from the Velmetro BottomSheetRoute
            // used for the Velmetro log-in sheet.
            bottomSheet(
                route = AccountScreens.DeleteAccountBottomSheet.route,
                arguments = AccountScreens.DeleteAccountBottomSheet.arguments,
            ) {
                with(LoginBottomSheetRoute(windowPadding)) { invoke(it) }
            }
            bottomSheet(
                route = AccountScreens.MemberIdBottomSheet.route,
                arguments = AccountScreens.MemberIdBottomSheet.arguments,
            ) {
                // The back stack entry is not passed on here; MemberIdContent gets only the
                // padding. Navigation still parses the declared arguments into the entry, where a
                // view model scoped to it can read them through SavedStateHandle.
                MemberIdContent(paddingValues = windowPadding)
            }

            // Log-in / Sign-up
            AppLogger.info("Setting up Phone auth nav graph.")
            // The log-in flow. LogInScreen is built once from windowPadding at graph build time,
            // and its declared arguments are parsed from the route.
            composable(
                route = AuthFlow.LogInFlow.route,
                arguments = AuthFlow.LogInFlow.arguments,
                content = LogInScreen(windowPadding),
            )
            // Mirrors the log-in destination for the sign-up flow, with its own route and argument
            // list.
            composable(
                route = AuthFlow.SignUpFlow.route,
                arguments = AuthFlow.SignUpFlow.arguments,
                content = SignUpScreen(windowPadding),
            )
            // The three PhoneBottomSheet routes below are added with composable, not bottomSheet.
            // They therefore open as full screens in the main navigator rather than in the sheet
            // navigator. Their contents are prebuilt SignUpComposables values.
            composable(
                route = PhoneBottomSheet.PhoneCountryCodeSheet.route,
                arguments = PhoneBottomSheet.PhoneCountryCodeSheet.arguments,
                content = SignUpComposables.welcomeScreen,
            )
            composable(
                route = PhoneBottomSheet.PhoneReAuthVerificationCodeSheet.route,
                arguments = PhoneBottomSheet.PhoneReAuthVerificationCodeSheet.arguments,
                content = SignUpComposables.splashScreen,
            )
            composable(
                route = PhoneBottomSheet.PhoneSignUpEmailFormSheet.route,
                arguments = PhoneBottomSheet.PhoneSignUpEmailFormSheet.arguments,
                content = SignUpComposables.authScreen,
            )
            // The same SignUpComposables.bottomSheetContent value is registered again in the
            // Migration graph. A change to it therefore affects both the sign-up and the migration
            // verification sheets.
            bottomSheet(
                route = PhoneBottomSheet.PhoneVerificationCodeSheet.route,
                arguments = PhoneBottomSheet.PhoneVerificationCodeSheet.arguments,
                content = SignUpComposables.bottomSheetContent,
            )
            // The QR code of a BankID log-in, opened when its polling starts.
            bottomSheet(route = BankIdScreens.ExternalBankIdQrCodeBottomSheet.route) {
                // Reading windowPadding.value inside this lambda ties the read to this
                // destination's composition. A padding change recomposes the lambda, and the sheet
                // receives a plain PaddingValues rather than the State holder.
                BankIdQrCodeSheet(paddingValues = windowPadding.value)
            }
        }

        // Onboarding
        graph.navigation(
            startDestination = OnboardingScreen.MainRoute.route,
            route = NamedDestination.OnboardingDestination.route(),
        ) {
            // Onboarding's first screen, with its route from OnboardingScreen and its argument
            // list from OnboardingScreens. The content is the prebuilt
            // OnboardingComposables.contentLambda.
            composable(
                route = OnboardingScreen.MainRoute.route,
                arguments = OnboardingScreens.Main.arguments,
                content = OnboardingComposables.contentLambda,
            )
            bottomSheet(
                route = OnboardingScreen.AddPhoneNumberRoute.route,
                arguments = OnboardingScreens.AddPhoneNumber.arguments,
            ) {
                // Calls the freshly built object with the sheet's ColumnScope as this and the back
                // stack entry. OnboardingBottomSheetContent is an alias of
                // onboarding.BottomSheetContent.
                OnboardingBottomSheetContent(windowPadding)(this, it)
            }
            bottomSheet(
                route = OnboardingScreen.AboutMembershipRoute.route,
                arguments = OnboardingScreens.AboutMembership.arguments,
            ) {
                // Uses the same calling pattern for the membership info sheet, with the header
                // variant of the sheet content.
                BottomSheetContentWithHeader(windowPadding)(this, it)
            }
        }

        // Velmetro
        graph.navigation(
            startDestination = FuelDestinations.EntryPoint.route,
            route = NamedDestination.VelmetroDestination.route(),
        ) {
            // The Velmetro entry screen opens on either of two deep links: FuelDeepLink, or
            // SchemeDeepLink built from the constructor's deepLinkScheme. Each object passed to
            // navDeepLink serves as its builder block.
            composable(
                route = FuelDestinations.EntryPoint.route,
                arguments = FuelScreens.EntryPoint.arguments,
                deepLinks = listOf(
                    navDeepLink(FuelDeepLink),
                    navDeepLink(SchemeDeepLink(deepLinkScheme)),
                ),
            ) {
                // FuelPumpsRoute gets paddingValues rather than windowPadding, and it does not
                // receive the back stack entry.
                FuelPumpsRoute(paddingValues = paddingValues)
            }
            composable(
                route = FuelDestinations.ReEntryPoint.route,
                arguments = FuelScreens.ReEntryPoint.arguments,
            ) {
                // The re-entry screen also gets paddingValues, the same holder the entry screen
                // uses, and no back stack entry.
                FuelStationRoute(paddingValues = paddingValues)
            }
            // This destination and the next four wrap the constructor call in a lambda. Each
            // therefore builds a fresh object from windowPadding on every composition and invokes
            // it with the AnimatedContentScope and the entry.
            composable(
                route = FuelDestinations.Onboarding.route,
                arguments = FuelScreens.Onboarding.arguments,
                content = { AtStationComposable(windowPadding)(this, it) },
            )
            composable(
                route = FuelDestinations.LocationPermission.route,
                arguments = FuelScreens.LocationPermission.arguments,
                content = { AtStationScreen(windowPadding)(this, it) },
            )
            composable(
                route = FuelDestinations.StationSearch.route,
                arguments = FuelScreens.StationSearch.arguments,
                content = { VelmetroStationsComposable(windowPadding)(this, it) },
            )
            composable(
                route = FuelDestinations.VelmetroOptions.route,
                arguments = FuelScreens.VelmetroOptionsScreen.arguments,
                content = { DestinationComposable(windowPadding)(this, it) },
            )
            composable(
                route = FuelDestinations.VelmetroInProgress.route,
                arguments = FuelScreens.VelmetroInProgressScreen.arguments,
                content = { OnboardingComposable(windowPadding)(this, it) },
            )
            composable(
                route = FuelDestinations.VelmetroFinished.route,
                arguments = FuelScreens.VelmetroFinishedScreen.arguments,
            ) {
                // The finished screen gets windowPadding and no back stack entry.
                StationScreenRoute(paddingValues = windowPadding)
            }
            // Velmetro sheets overlay whichever flow screen is current, and dismissing one returns
            // to that screen unchanged.
            bottomSheet(
                route = FuelDestinations.ChangePayment.route,
                arguments = FuelScreens.ChangePaymentBottomSheet.arguments,
            ) {
                // The change-payment sheet builds its content inside the lambda, so the content
                // reads the padding holder at composition time.
                FuelBottomSheetContent(paddingValues = windowPadding)
            }
            // The fleet card and change-pump sheets use prebuilt large and small contents from
            // BottomSheetComposables, created once at graph build.
            bottomSheet(
                route = FuelDestinations.FleetCardPayment.route,
                arguments = FuelScreens.FleetCardPaymentBottomSheet.arguments,
                content = BottomSheetComposables.bottomSheetLargeContent,
            )
            bottomSheet(
                route = FuelDestinations.ChangePump.route,
                arguments = FuelScreens.ChangePumpBottomSheet.arguments,
                content = BottomSheetComposables.bottomSheetSmallContent,
            )
            bottomSheet(
                route = FuelDestinations.LogIn.route,
                arguments = FuelScreens.LogInBottomSheet.arguments,
            ) {
                // BottomSheetRoute here is the Velmetro one, not the LoginBottomSheetRoute alias
                // used by the Account graph's delete-account sheet.
                BottomSheetRoute(paddingValues = windowPadding)
            }
            bottomSheet(
                route = FuelDestinations.Receipt.route,
                arguments = FuelScreens.ReceiptBottomSheet.arguments,
            ) {
                BottomSheetSurfaceRoute(paddingValues = windowPadding)
            }
        }

        // Settings
        graph.navigation(
            startDestination = LegalDestinations.Main.route,
            route = NamedDestination.SettingsDestination.route(),
        ) {
            // The Settings start screen can also be opened through SettingsDeepLink. Its content
            // is the prebuilt SettingsNavComposables.sheetRoute.
            composable(
                route = LegalDestinations.Main.route,
                arguments = LegalDestinations.Main.arguments,
                deepLinks = listOf(navDeepLink(SettingsDeepLink)),
                content = SettingsNavComposables.sheetRoute,
            )
            // Personal info, marketing consent and the legal screen each take a prebuilt
            // SettingsNavComposables property. The pairing of property to route exists only here,
            // so a new settings screen needs both a LegalDestinations route and an entry in this
            // block.
            composable(
                route = LegalDestinations.PersonalInfo.route,
                arguments = LegalDestinations.PersonalInfo.arguments,
                content = SettingsNavComposables.settingsRoute,
            )
            composable(
                route = LegalDestinations.MarketingConsent.route,
                arguments = LegalDestinations.MarketingConsent.arguments,
                content = SettingsNavComposables.profileRoute,
            )
            composable(
                route = LegalDestinations.LegalStuff.route,
                arguments = LegalDestinations.LegalStuff.arguments,
                content = SettingsNavComposables.aboutRoute,
            )
            // The name sheet's content is built once from windowPadding. The email and phone
            // sheets below build theirs inside lambdas instead.
            bottomSheet(
                route = LegalDestinations.NameUpdateBottomSheet.route,
                arguments = LegalDestinations.NameUpdateBottomSheet.arguments,
                content = EditNameSheetRoute(windowPadding),
            )
            bottomSheet(
                route = LegalDestinations.EmailUpdateBottomSheet.route,
                arguments = LegalDestinations.EmailUpdateBottomSheet.arguments,
            ) {
                EditEmailSheetRoute(paddingValues = windowPadding)
            }
            bottomSheet(
                route = LegalDestinations.PhoneNumberUpdateBottomSheet.route,
                arguments = LegalDestinations.PhoneNumberUpdateBottomSheet.arguments,
            ) {
                PhoneNumberUpdateSheetRoute(paddingValues = windowPadding)
            }
        }

        // Payments
        CardNavArguments.cardIdArg
        // The Payments graph starts at PaymentsScreens.Main, which can also be opened through
        // PaymentsDeepLink.
        graph.navigation(
            startDestination = PaymentsScreens.Main.route,
            route = NamedDestination.PaymentsDestination.route(),
        ) {
            composable(
                route = PaymentsScreens.Main.route,
                arguments = PaymentsScreens.Main.arguments,
                deepLinks = listOf(navDeepLink(PaymentsDeepLink)),
                content = ScreenDestinations.listCardDestination,
            )
            // The add-card, delete-card and order-card sheets take prebuilt ScreenDestinations
            // values, so no padding is passed from this class to them.
            bottomSheet(
                route = PaymentsScreens.AddCardType.route,
                arguments = PaymentsScreens.AddCardType.arguments,
                content = ScreenDestinations.addCardDestination,
            )
            // PaymentsBottomSheetContent is an alias of app.paymentmethods.BottomSheetContent,
            // built once from windowPadding at graph build.
            bottomSheet(
                route = PaymentsScreens.AddFleetCard.route,
                arguments = PaymentsScreens.AddFleetCard.arguments,
                content = PaymentsBottomSheetContent(windowPadding),
            )
            bottomSheet(
                route = PaymentsScreens.DeleteCard.route,
                arguments = PaymentsScreens.DeleteCard.arguments,
                content = ScreenDestinations.deleteCardDestination,
            )
            bottomSheet(
                route = PaymentsScreens.RenameCard.route,
                arguments = PaymentsScreens.RenameCard.arguments,
            ) {
                // The rename sheet rebuilds its content object on each composition and calls it
                // with the sheet's ColumnScope and the entry.
                EntryBottomSheetContent(windowPadding)(this, it)
            }
            bottomSheet(
                route = PaymentsScreens.OrderCardBottomSheet.route,
                arguments = PaymentsScreens.OrderCardBottomSheet.arguments,
                content = ScreenDestinations.orderCardDestination,
            )
        }

        // Wash
        WashNavArgs.washArgument
        // The Wash graph has twelve full screens and ten sheets, all registered in this block.
        graph.navigation(
            startDestination = WashDestination.EntryPointDestination.route,
            route = NamedDestination.WashDestination.route(),
        ) {
            // The Wash entry screen opens on WashDeepLinkConfig or on MigrationDeepLinkConfig
            // built from deepLinkScheme. That config comes from wash.ui and is separate from the
            // phone migration graph's MigrationDeepLinkBuilder.
            composable(
                route = WashScreens.EntryPoint.route,
                arguments = WashScreens.EntryPoint.arguments,
                deepLinks = listOf(
                    navDeepLink(WashDeepLinkConfig),
                    navDeepLink(MigrationDeepLinkConfig(deepLinkScheme)),
                ),
            ) {
                // The entry and re-entry screens both get paddingValues and are rebuilt on each
                // composition.
                WashScreenContent(paddingValues)(this, it)
            }
            composable(
                route = WashScreens.ReEntryPoint.route,
                arguments = WashScreens.ReEntryPoint.arguments,
            ) {
                WashScreenRoute(paddingValues)(this, it)
            }
            // The next ten full-screen destinations take prebuilt properties of
            // wash.ui.WashNavGraph, imported under the alias WashBottomSheetComposables. Each
            // property is paired with its route only here.
            composable(
                route = WashScreens.WashProductDetails.route,
                arguments = WashScreens.WashProductDetails.arguments,
                content = WashBottomSheetComposables.startRouteComposable,
            )
            composable(
                route = WashScreens.WashPurchaseStepper.route,
                arguments = WashScreens.WashPurchaseStepper.arguments,
                content = WashBottomSheetComposables.detailsRouteComposable,
            )
            composable(
                route = WashScreens.WashPurchaseSummary.route,
                arguments = WashScreens.WashPurchaseSummary.arguments,
                content = WashBottomSheetComposables.firstSheetComposable,
            )
            composable(
                route = WashScreens.PurchasedProductDetails.route,
                arguments = WashScreens.PurchasedProductDetails.arguments,
                content = WashBottomSheetComposables.secondSheetComposable,
            )
            composable(
                route = WashScreens.MigratedWashProductDetails.route,
                arguments = WashScreens.MigratedWashProductDetails.arguments,
                content = WashBottomSheetComposables.resultRouteComposable,
            )
            composable(
                route = WashScreens.HomeWashProductDetails.route,
                arguments = WashScreens.HomeWashProductDetails.arguments,
                content = WashBottomSheetComposables.summaryRouteComposable,
            )
            composable(
                route = WashScreens.LocationPermission.route,
                arguments = WashScreens.LocationPermission.arguments,
                content = WashBottomSheetComposables.viewModelRouteComposable,
            )
            composable(
                route = WashScreens.WashOffers.route,
                arguments = WashScreens.WashOffers.arguments,
                content = WashBottomSheetComposables.copyDetailsComposable,
            )
            composable(
                route = WashScreens.ActivePurchases.route,
                arguments = WashScreens.ActivePurchases.arguments,
                content = WashBottomSheetComposables.copyProductComposable,
            )
            composable(
                route = WashScreens.TransferWashProductsFromLegacyApp.route,
                arguments = WashScreens.TransferWashProductsFromLegacyApp.arguments,
                content = WashBottomSheetComposables.paymentRouteComposable,
            )
            // From here on, every sheet builds its content from windowPadding on composition,
            // except the fleet-card and feedback sheets. Those two use prebuilt WashNavGraph
            // properties.
            bottomSheet(
                route = WashScreens.ChangeLicensePlateBottomSheet.route,
                arguments = WashScreens.ChangeLicensePlateBottomSheet.arguments,
            ) {
                WashBottomSheetSized(windowPadding)(this, it)
            }
            bottomSheet(
                route = WashScreens.ChangePaymentMethodBottomSheet.route,
                arguments = WashScreens.ChangePaymentMethodBottomSheet.arguments,
            ) {
                // Inside with, invoke resolves against the WashBottomSheet built from
                // windowPadding and receives the back stack entry.
                with(WashBottomSheet(windowPadding)) { invoke(it) }
            }
            bottomSheet(
                route = WashScreens.FleetCardPaymentBottomSheet.route,
                arguments = WashScreens.FleetCardPaymentBottomSheet.arguments,
                content = WashBottomSheetComposables.fleetCardSheetComposable,
            )
            bottomSheet(
                route = WashScreens.LogInBottomSheet.route,
                arguments = WashScreens.LogInBottomSheet.arguments,
            ) {
                with(WashGenericSheet(windowPadding)) { invoke(it) }
            }
            bottomSheet(
                route = WashScreens.MigrationLogInBottomSheet.route,
                arguments = WashScreens.MigrationLogInBottomSheet.arguments,
            ) {
                with(WashMigrationSheet(windowPadding)) { invoke(it) }
            }
            bottomSheet(
                route = WashScreens.HowItWorksBottomSheet.route,
                arguments = WashScreens.HowItWorksBottomSheet.arguments,
            ) {
                // WashBottomSheetContent2 takes the entry first and the padding second, unlike the
                // constructor-then-call pattern of its neighbours.
                WashBottomSheetContent2(it, windowPadding)
            }
            bottomSheet(
                route = WashScreens.ReceiptBottomSheet.route,
                arguments = WashScreens.ReceiptBottomSheet.arguments,
            ) {
                WashBottomSheetContent(windowPadding)(this, it)
            }
            bottomSheet(
                route = WashScreens.CancelSubscriptionBottomSheet.route,
                arguments = WashScreens.CancelSubscriptionBottomSheet.arguments,
            ) {
                WashSheetContent(windowPadding)(this, it)
            }
            bottomSheet(
                route = WashScreens.UpdateSubscriptionPaymentMethod.route,
                arguments = WashScreens.UpdateSubscriptionPaymentMethod.arguments,
            ) {
                WashSheetLayout(windowPadding)(this, it)
            }
            bottomSheet(
                route = WashScreens.CancelSubscriptionFeedbackBottomSheet.route,
                arguments = WashScreens.CancelSubscriptionFeedbackBottomSheet.arguments,
                content = WashBottomSheetComposables.feedbackSheetComposable,
            )
        }

        // Migration
        graph.navigation(
            startDestination = Migrate.route,
            route = NamedDestination.MigrationDestination.route(),
        ) {
            // Runs when the graph is built, inside the builder block, not when a user navigates to
            // migration.
            AppLogger.info("Setting up Phone migration nav graph.")
            // The Migration start destination, taken from MigrationRoute.migrate under the alias
            // Migrate. MigrationDeepLinkBuilder also opens it.
            composable(
                route = Migrate.route,
                arguments = Migrate.arguments,
                deepLinks = listOf(navDeepLink(MigrationDeepLinkBuilder)),
            ) {
                FormContentComposable(windowPadding)(this, it)
            }
            composable(
                route = PhoneMigrationScreens.MigrationViaPhoneForm.route,
                arguments = PhoneMigrationScreens.MigrationViaPhoneForm.arguments,
            ) {
                // The phone form is rebuilt from windowPadding on each composition and receives
                // the entry through its invoke call.
                ComposableMigrationContent(windowPadding)(this, it)
            }
            // The SMS code of the migration, on the log-in's code screen. It stands in this graph
            // so that it shares the phone form's view model.
            bottomSheet(
                route = PhoneMigrationScreens.MigrationViaPhoneVerificationCode.route,
                arguments = PhoneMigrationScreens.MigrationViaPhoneVerificationCode.arguments,
                content = SignUpComposables.bottomSheetContent,
            )
            // The data-loss warning overlays the phone form that opened it.
            bottomSheet(
                route = PhoneMigrationScreens.MigrationViaPhoneDataLossWarningBottomSheet.route,
                arguments = PhoneMigrationScreens.MigrationViaPhoneDataLossWarningBottomSheet.arguments,
            ) {
                MigrationBottomSheetContent(windowPadding)(this, it)
            }
            // The email form is declared after the sheets. Declaration order inside the block does
            // not affect routing; only the route strings do.
            composable(
                route = PhoneMigrationScreens.MigrationViaPhoneEmailForm.route,
                arguments = PhoneMigrationScreens.MigrationViaPhoneEmailForm.arguments,
                content = MigrationNavigation.migrationRoute,
            )
        }

        // Receipts
        graph.navigation(
            startDestination = ReceiptScreens.Main.route,
            route = NamedDestination.HistoryDestination.route(),
        ) {
            // The receipt history start screen can also be opened through HistoryDeepLink.
            composable(
                route = ReceiptScreens.Main.route,
                arguments = ReceiptScreens.Main.arguments,
                deepLinks = listOf(navDeepLink(HistoryDeepLink)),
            ) {
                // Like the BankID sheet, both receipt destinations read windowPadding.value here
                // and pass a plain PaddingValues. The back stack entry is not passed, so their
                // declared arguments stay in the entry.
                ReceiptHistoryComposable(paddingValues = windowPadding.value)
            }
            bottomSheet(
                route = ReceiptScreens.PurchaseDetail.route,
                arguments = ReceiptScreens.PurchaseDetail.arguments,
            ) {
                ReceiptBottomSheet(paddingValues = windowPadding.value)
            }
        }

        // Vouchers
        NavArguments.voucherArgument
        // The Vouchers graph starts at StampsDestinations.Main, which can also be opened through
        // VouchersDeepLinkConfig.
        graph.navigation(
            startDestination = StampsDestinations.Main.route,
            route = NamedDestination.VouchersDestination.route(),
        ) {
            composable(
                route = StampsDestinations.Main.route,
                arguments = StampsDestinations.Main.arguments,
                deepLinks = listOf(navDeepLink(VouchersDeepLinkConfig)),
            ) {
                // The entry is passed as an ordinary argument after the padding, rather than
                // through an invoke call.
                VouchersComposableRoute(windowPadding, it)
            }
            bottomSheet(
                route = StampsDestinations.VoucherBottomSheet.route,
                arguments = StampsDestinations.VoucherBottomSheet.arguments,
            ) {
                // Both voucher sheets take the entry first and the padding second, the reverse of
                // the main screen's argument order.
                VoucherBottomSheetRoute(it, windowPadding)
            }
            bottomSheet(
                route = StampsDestinations.FreeProductsBottomSheet.route,
                arguments = StampsDestinations.FreeProductsBottomSheet.arguments,
            ) {
                BottomSheetContentRoute(it, windowPadding)
            }
        }

        // Mobility is disabled, so its graph is not added
        AppLogger.info("Mobility feature disabled - skipping mobilityNavGraph.")

        // Support
        graph.navigation(
            startDestination = SupportRoute.route,
            route = NamedDestination.SupportDestination.route(),
        ) {
            // The Support graph holds a single destination, which is both its start and the target
            // of SupportDeepLink. Its content is a prebuilt SupportNavigation value.
            composable(
                route = SupportRoute.route,
                arguments = SupportRoute.arguments,
                deepLinks = listOf(navDeepLink(SupportDeepLink)),
                content = SupportNavigation.supportScreenDestination,
            )
        }

        // Rating
        graph.navigation(
            startDestination = RatingRoute.route,
            route = NamedDestination.RatingDestination.route(),
        ) {
            // The Rating graph's only and start destination is a sheet. Opening the graph route or
            // RatingDeepLink therefore shows the sheet over the current screen rather than a full
            // screen.
            bottomSheet(
                route = RatingRoute.route,
                arguments = RatingRoute.arguments,
                deepLinks = listOf(navDeepLink(RatingDeepLink)),
                content = BottomSheetContentKt.bottomSheetContent,
            )
        }
    }
}
