/*
 * Keeps one process-wide list of users behind a lazily created instance and offers lookups by ID,
 * by Index field and by credential. Add stores a new User built from its argument, while getUsers
 * hands out the live list. checkPass tries the ID first and otherwise accepts a password or pin
 * only if it matches exactly one user.
 */
package at.solsavio.singleton;

import at.solsavio.define.User;

import java.util.ArrayList;

public class Common_User {
    private static Common_User mInstance = null;

    public static Common_User getInstance(){
        if(mInstance == null) {mInstance = new Common_User();}
        return mInstance;
    }

    private ArrayList<User> mUser;

    private Common_User(){
        mUser = new ArrayList<>();
    }

    public void Clear(){
        mUser.clear();
    }
    public ArrayList<User> getUsers() { return mUser;}
    public void Add(User user){ mUser.add(new User(user));}

    public ArrayList<String> getList(){
        ArrayList<String> ret = new ArrayList<>();
        for(User u : mUser){
            ret.add(u.Name);
        }
        return ret;
    }
    public User getUser(String id){
        for(User u : mUser)
        {
            if(u.ID.equals(id)) return u;
        }
        return null;
    }
    /**
     * Matches the Index field, not the list position, and returns the first match or null.
     */
    public User getUser(int index){
        for(User u : mUser)
        {
            if(u.Index == index) return u;
        }
        return null;
    }

    /**
     * With id "a" and a pass equal to that user's Password or Pin, that user is returned at once.
     * Otherwise, including when no user has that id, every user is checked against pass alone. If
     * two users share pin "1234", found reaches 2 and null is returned.
     */
    public User checkPass(String id, String pass)
    {
        int found = 0;
        User myUser = null;

        if(!id.equals(""))
            for(User u : mUser)
            {
                if(u.ID.equals(id)){
                    if(u.Password.equals(pass)) {
                        return u;
                    }
                    if(u.Pin.equals(pass)) {
                        return u;
                    }
                }
            }

        // Without a matching id, the password or pin alone must identify exactly one user
        if(!pass.equals(""))
            for(User u : mUser){
                if(u.Password.equals(pass)) {
                    found++;
                    myUser = u;
                }
                else if(u.Pin.equals(pass)) {
                    found++;
                    myUser = u;
                }
            }

        if(found == 1) return myUser;
        else return null;
    }
}
