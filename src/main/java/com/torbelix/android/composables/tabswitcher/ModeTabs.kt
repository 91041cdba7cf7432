package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.tabZoneSwitcherType

/**
 * Composable para o Seletor de Abas
 * @param modifier: Modifier. Qualquer modifier necessario para laytar o composable
 * @param selectedIndex: Int com a posicao atual
 * @param list: List<ZoneModel> - Lista das Zonas exibidas como abas do Seletor
 * @param onModeSelected: (Int) -> Unit - Handler chamado no 'onClick' do botao da aba
 */
@Composable
fun ModeTabs(
    modifier: Modifier,
    selectedIndex: Int,
    list: List<ZoneModel>?,
    onModeSelected:(Int) -> Unit
    ) {

    // When the list is null or empty, the Row is still laid out with the given modifier but holds
    // nothing.
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){

        // Caso a lista nao seja vazia
        if (list != null && list.count() > 0) {

            // Renderiza o TabRow
            TabRow(
                selectedTabIndex = selectedIndex,
                backgroundColor = ASBTheme.colors.statusbar,
                contentColor = ASBTheme.colors.accent,
                indicator = { tabPositions ->
                    // Renderiza um indicador
                    TabIndicator(tabPositions, selectedIndex)
                },
                divider = {},
                tabs = {

                    // Para cada aba
                    list.forEachIndexed {index, item ->

                        // Renderiza o Tab (botao)
                        Tab(
                            selected = index == selectedIndex,
                            onClick = { onModeSelected(index) },

                            // As tags sao usadas para a automacao de testes
                            modifier = Modifier.testTag(tag = "tabzone_modetab_${item?.id}"),

                            // O 'text' nao e usado. Apenas o 'icon'. Portanto 'text' = null
                            text = null,
                            icon = {

                                // Caso seja o primeiro botao
                                 when (index) {
                                    // Only the first two tabs get an icon. With no else branch,
                                    // any tab from index 2 on shows no icon. The second entry must
                                    // be non-null, because its icon is read through item!!.
                                    0 -> {

                                        // Exibe o icone de caixa com o numero de abas da primeira zona
                                        val count = list.getOrNull(0)?.tabCount.toString()
                                        Box(contentAlignment = Alignment.Center) {
                                            // Box draws its children in order, so this count is
                                            // painted first and the box icon below is drawn over
                                            // it, both centered.
                                            Text(
                                                modifier = Modifier
                                                    .align(alignment = Alignment.Center)
                                                    .testTag(tag = "tabzone_modetab_tabcount"),
                                                text = count,
                                                color = ASBTheme.colors.onBackground,
                                                style = tabZoneSwitcherType.body1)
                                            // Without a content description, accessibility
                                            // services skip this icon, and only the count text is
                                            // exposed.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_tab_box),
                                                contentDescription = null,
                                                tint = ASBTheme.colors.accent,
                                                modifier = Modifier.align(alignment = Alignment.Center))
                                        }
                                    }

                                     // Caso seja o segundo botao
                                    1 -> {

                                        // Exibe o icone do preset da zona
                                        Icon(
                                            painter = painterResource(id = item!!.preset.presetIcon),
                                            contentDescription = item.getDisplayName(LocalContext.current))
                                    }
                                }},
                            selectedContentColor = ASBTheme.colors.accent,
                            unselectedContentColor = ASBTheme.colors.onBackground)
                    }
                }
            )
        }
    }
}

/**
 * Composable para o Indicador das Abas
 * @param tabPositions: List<TabPosition> - A lista de posicoes correspondentes a Lista de Zonas
 * @param selectedIndex: Int com a posicao atual
 */
@Composable
fun TabIndicator(tabPositions: List<TabPosition>, selectedIndex: Int) {
    // Only an empty position list is skipped. A non-empty list must still contain selectedIndex,
    // so callers must keep selectedIndex between 0 and the zone count minus 1, or the lookup below
    // throws.
    if (tabPositions.count() > 0) {
        // The bar's height comes from the dimension resource. tabIndicatorOffset supplies its
        // width and horizontal position from the selected tab's position.
        Box(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[selectedIndex])
                .height(dimensionResource(id = R.dimen.mode_tab_indicator_height))
                .background(ASBTheme.colors.accent))
    }
}
