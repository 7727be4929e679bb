{"about": "Stand-in for the more apps server: served by python3 -m http.server from stubs/",
 "post": [
 {"app_name": "Red Frames", "app_link": "market://details?id=example.red", "app_icon": "http://127.0.0.1:8000/json_data/red.png"},
 {"app_name": "Blue Frames", "app_link": "market://details?id=example.blue", "app_icon": "http://127.0.0.1:8000/json_data/blue.png"}
]}
