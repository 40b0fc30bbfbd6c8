import os,zlib,struct
RES='/work/wt-app/src/main/res'
S=dict(app_name='Photo Collage',bg_remover='BG Remover',collage_maker='Collage Maker',photo_editor='Photo Editor',
drawer_open='Open menu',drawer_close='Close menu',
effortlessly_remove_backgrounds_from_your_photos_with_our_advanced_background_remover_tool='Effortlessly remove backgrounds from your photos with our advanced background remover tool',
enhance_your_photo_collage_creativity_easily='Enhance your photo collage creativity easily',
stunning_photo_editing_tool_to_edit_your_photos='Stunning photo editing tool to edit your photos',
items=' items',select_up_to='Select up to ',label_brush='Brush',label_eraser_mode='Eraser Mode',label_filter='Filter',label_shape='Shape',
loading='Loading',please_wait_while_loading='Please wait while loading…',saving='Saving',saving_image_please_wait='Saving image, please wait…',
msg_save_image_to_share='Save the image first to share it',msg_share_image='Share image',please_enter_some_text='Please enter some text',
native_default='ca-app-pub-3940256099942544/2247696110',native_id_exit='ca-app-pub-3940256099942544/2247696110',
native_onboarding='ca-app-pub-3940256099942544/2247696110',open_ap_id='ca-app-pub-3940256099942544/9257395921',
start='Start',skip='Skip',next='Next',free_style='Free Style',mirror='Mirror',my_album='My Album',more_apps='More Apps',exit='Exit',
share_app='Share App',language='Language',rate_us='Rate Us',privacy_policy='Privacy Policy',exit_question='Do you want to exit?',
tap_again_to_exit='Tap to exit',share='Share',details='Details',no_images='No saved images yet',permission_needed='Permissions are needed to use this feature',
grant='Grant',confirm_back='Do you want to go back? Your changes will be lost.',not_now='Not Now',back_now='Back',settings='App Settings',save='Save',
frames='Frames',background='Background',opacity='Opacity',size='Size',line='Line',oval='Oval',rectangle='Rectangle',color='Color',font='Font',
gradient='Gradient',gallery='Gallery',clear_all='Clear All',done='Done',remover_hint='Tap Done to use the photo on a new background')
def esc(v): return v.replace('&','&amp;').replace("'","\\'").replace('<','&lt;')
open(RES+'/values/strings.xml','w').write('<resources>\n'+''.join('  <string name="%s">%s</string>\n'%(k,esc(v)) for k,v in S.items())+'</resources>\n')
C=dict(black='#000000',white='#FFFFFF',transparent='#00000000',status_bar_color='#3F51B5',statusbar_color='#3F51B5',bottomBarColor='#263238',
onboarding1='#E91E63',onboarding2='#3F51B5',blue_color_picker='#2196F3',brown_color_picker='#795548',green_color_picker='#4CAF50',
orange_color_picker='#FF9800',red_color_picker='#F44336',red_orange_color_picker='#FF5722',sky_blue_color_picker='#03A9F4',
violet_color_picker='#9C27B0',yellow_color_picker='#FFEB3B',yellow_green_color_picker='#CDDC39',placeholder_color='#90A4AE')
open(RES+'/values/colors.xml','w').write('<resources>\n'+''.join('  <color name="%s">%s</color>\n'%(k,v) for k,v in C.items())+'</resources>\n')
open(RES+'/values/dimens.xml','w').write('<resources>\n  <dimen name="ted_image_picker_selected_view_height">96dp</dimen>\n</resources>\n')
def png(path,rgb,w=16,h=16):
    raw=b''.join(b'\x00'+bytes(rgb)*w for _ in range(h))
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,2,0,0,0))+chunk(b'IDAT',zlib.compress(raw))+chunk(b'IEND',b'')
    os.makedirs(os.path.dirname(path),exist_ok=True); open(path,'wb').write(data)
pal=[(233,30,99),(63,81,181),(0,150,136),(255,152,0),(156,39,176),(76,175,80),(33,150,243),(121,85,72),(244,67,54),(96,125,139),(205,220,57),(0,188,212),(255,193,7),(103,58,183)]
names=[]
names+=['bg_%d'%i for i in range(1,11)]+['bg_remover_%d'%i for i in range(1,11)]+['gr_%d'%i for i in range(1,15)]
names+=['f_one','f_two','f_three','f_four','f_five','f_six','f_seven','f_eight','f_nine','f_ten','f_eleven','f_tewelve','f_thirteen','f_fourteen','f_fifteen','f_sixteen','f_seventeen']
names+=['ic_arabic','ic_us','ic_french','ic_german','ic_italian','ic_polish','ic_portuguese','ic_russiaa','ic_spanish','ic_turkish']
names+=['onboarfing_1','onboarding2','onboarding3','photoeditor','resize_sticker','sticker_ic_close_white_18dp','sticker_ic_flip_white_18dp','sticker_ic_rotate_white_18dp',
 'undo_btn','undo_btn_active','redo_btn','redo_btn_active','ic_done_brush','demo1']+['emoji_%d'%i for i in range(1,7)]+['sticker_%d'%i for i in range(1,7)]
for i,n in enumerate(names): png(RES+'/drawable/%s.png'%n,pal[i%len(pal)],32 if n.startswith(('demo','onboar')) else 16,32 if n.startswith(('demo','onboar')) else 16)
open(RES+'/drawable/transparent.xml','w').write('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n  <solid android:color="#00000000"/>\n</shape>\n')
open(RES+'/drawable/placeholder.xml','w').write('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n  <solid android:color="@color/placeholder_color"/>\n  <size android:width="24dp" android:height="24dp"/>\n</shape>\n')
os.makedirs(RES+'/anim',exist_ok=True)
open(RES+'/anim/slide_in_bottom.xml','w').write('<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="100%p" android:toYDelta="0"/>\n')
open(RES+'/anim/slide_out_bottom.xml','w').write('<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="0" android:toYDelta="100%p"/>\n')
A='/work/wt-app/src/main/assets'
for i in range(1,7): png(A+'/sticker/sticker_%d.png'%i,pal[i])
for i in range(1,7): png(A+'/background/background_%d.png'%i,pal[i+6])
print(len(names))
