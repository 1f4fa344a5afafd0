/*
 * Sets up a start and end date toggle with labels, a signup combo box and six pickers from the
 * session profile status and saved session data. A toggle whose date needs a higher status than
 * the profile has is unchecked, disabled and given a tooltip. Changes on the start field run
 * onDateChanged, which shows or hides the combo and pickers and saves toggle state; combo changes
 * run refreshSelection, which saves the chosen id, hands the selection, pickers and items to the
 * owner, then reapplies enablement through updateEnabled.
 */
package app.ui;

import java.util.List;

public final class DateSignupPanel {
   public final SignupHost owner;
   public final DateInfo startDate;
   public final DateInfo endDate;
   public final StatusKind[] items;
   public final DateField startDateField;
   public final Hook startLabel;
   public final DateField endDateField;
   public final Hook endLabel;
   public final ComboBox2 signupCombo;
   public final Picker[] pickers;
   public boolean locked;
   public boolean enabled;

   public DateSignupPanel(SignupHost owner, DateInfo startDate, DateInfo endDate, StatusKind[] items, List comboItems) {
      this.startLabel = new Hook("");
      this.endLabel = new Hook("");
      this.pickers = new Picker[6];
      this.locked = false;
      this.enabled = false;
      this.owner = owner;
      this.startDate = startDate;
      this.endDate = endDate;
      this.items = items;
      byte yearStatus = Game.session.getProfile().getStatus();
      // enabled is fixed here from the end date's requirement: status 3 against a required 5
      // leaves it false, and updateEnabled then disables both fields.
      boolean before2022 = yearStatus >= endDate.getRequiredStatus();
      this.enabled = before2022;
      this.startDateField = new DateField();
      this.startDateField.setEnabled(startDate.isAvailable());
      this.startDateField.setChecked(Game.session.isEnabled(startDate.getId()));
      this.startDateField.setAction(() -> this.onDateChanged(startDate));
      if( yearStatus < startDate.getRequiredStatus() )
      {
         this.startDateField.setChecked(false);
         this.startDateField.setEnabled(false);
         // Required status 9 gets its own fixed tooltip; any other value is formatted into text
         // 5624.
         if (startDate.getRequiredStatus() == 9) {
            this.startDateField.setTooltip(Strings.get(5610));
         } else {
            this.startDateField.setTooltip(Strings.format(5624, Integer.toString(startDate.getRequiredStatus())));
         }

         this.startDateField.setState(0);
      }

      this.startLabel.setText(Strings.get(7100));
      this.startLabel.setStyle("label-time");
      this.endDateField = new DateField();
      this.endDateField.setEnabled(endDate.isAvailable());
      this.endDateField.setChecked(Game.session.isEnabled(endDate.getId()));
      this.endDateField.setAction(new DateToggleListener(this, endDate));
      if( yearStatus < endDate.getRequiredStatus() )
      {
         this.endDateField.setChecked(false);
         this.endDateField.setEnabled(false);
         if (endDate.getRequiredStatus() == 9) {
            this.endDateField.setTooltip(Strings.get(5610));
         } else {
            this.endDateField.setTooltip(Strings.format(5624, Integer.toString(endDate.getRequiredStatus())));
         }

         this.endDateField.setState(0);
      }

      this.endLabel.setText(Strings.get(7101));
      this.endLabel.setStyle("label-time");
      ComboModel comboModel = new ComboModel(comboItems);
      this.signupCombo = new ComboBox2(comboModel);
      this.signupCombo.setStyle("signup-combobox");
      // With zero or one entries there is nothing to choose between.
      if( comboItems.size() <= 1 )
      {
         this.signupCombo.setEnabled(false);
      }

      int selectedIndex = Game.session.getSavedIndex(startDate.getKey());
      // A saved index outside the model falls back to 0, e.g. 5 with three entries, or any
      // negative value.
      if( selectedIndex < 0 || selectedIndex >= comboModel.getCount() )
      {
         selectedIndex = 0;
      }

      this.signupCombo.setSelectedIndex(selectedIndex);
      // Attached after the initial selection; the explicit refreshSelection at the end delivers
      // the starting state to the owner.
      this.signupCombo.setOnChange(this::refreshSelection);

      for( byte i = 0; i < this.pickers.length; ++i )
      {
         this.pickers[i] = new Picker();
      }

      // Hidden when either date is inactive, or when neither field is selected.
      if( !startDate.isActive() || !endDate.isActive() || !this.startDateField.isSelected() && !this.endDateField.isSelected() )
      {
         this.signupCombo.setVisible(false);

         for( byte i = 0; i < this.pickers.length; ++i )
         {
            this.pickers[i].setVisible(false);
         }
      }

      this.refreshSelection();
   }

   private void onDateChanged(DateInfo moved) {
      if( moved.open )
      {
         // The combo and pickers show only when the moved date is open and at least one toggle is
         // checked; every other case falls through to hide them.
         if( this.startDateField.toggle.isChecked() || this.endDateField.toggle.isChecked() )
         {
            this.signupCombo.setVisible(true);

            for( byte i = 0; i < this.pickers.length; ++i )
            {
               this.pickers[i].setVisible(true);
            }

            GameState2 wvGameState = Game.session;
            byte slot = moved.slot;
            boolean startChecked = this.startDateField.toggle.isChecked();
            // Both branches store the start toggle's checked state as 1 or 0 under the moved
            // date's slot and save the whole toggle map.
            wvGameState.toggles.put(slot, startChecked ? 1 : 0);
            UiUtil.saveToggles(wvGameState.toggles);
            return;
         }
      }

      this.signupCombo.setVisible(false);

      for( byte i = 0; i < this.pickers.length; ++i )
      {
         this.pickers[i].setVisible(false);
      }

      GameState2 state = Game.session;
      byte slot = moved.slot;
      boolean startChecked = this.startDateField.toggle.isChecked();
      state.toggles.put(slot, startChecked ? 1 : 0);
      UiUtil.saveToggles(state.toggles);
   }

   public final void updateEnabled() {
      // The start field re-reads the profile status on each call and needs it to meet the start
      // date's requirement; the end field depends only on enabled, locked and editable.
      this.startDateField.setEnabled(this.enabled && !this.locked && this.startDate.editable && Game.session.getProfile().getStatus() >= this.startDate.getRequiredStatus());
      this.endDateField.setEnabled(this.enabled && !this.locked && this.endDate.editable);
   }

   public final void refreshSelection() {
      SelectionItem selectedItem = null;
      // Stays 0 when there is no combo or nothing is selected, and is still saved under the start
      // date's index.
      byte selectedId = 0;
      if( this.signupCombo != null )
      {
         selectedItem = (SelectionItem)this.signupCombo.getSelected();
         if( selectedItem != null )
         {
            selectedId = selectedItem.id;
         }
      }

      GameState2 state = Game.session;
      state.selections.put(this.startDate.index, selectedId);
      UiUtil.saveSelections(state.selections);
      this.owner.update(selectedItem, this.pickers,  this.items, this.startDate.mode);
      this.updateEnabled();
   }
}
