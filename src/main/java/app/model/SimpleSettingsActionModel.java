/*
 * Identifiable settings action whose equality, hash and text form depend only on its integer id.
 */
package app.model;


public final class SimpleSettingsActionModel implements Identifiable {
   public final int id;

   public SimpleSettingsActionModel(int id) {
      this.id = id;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof SimpleSettingsActionModel) {
            SimpleSettingsActionModel model = (SimpleSettingsActionModel)other;
            // Only the ids are compared, since the id is the class's only state.
            if(this.getId() != model.getId()) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int getId() {
      return this.id;
   }

   @Override
   public int hashCode() {
      // The hash is the id itself, so id 5 hashes to 5, which keeps equal objects hashing alike.
      return this.getId();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("SimpleSettingsActionModel(id=");
      return builder.append(this.getId()).append(")").toString();
   }
}
